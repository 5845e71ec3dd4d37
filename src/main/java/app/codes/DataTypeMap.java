/*
 * Pairs integer data-type codes with DataType constants in a static HashMap built at class load,
 * so a raw code can be resolved by lookup.
 */
package app.codes;

import app.collections.Maps;

import app.coroutines7.ConditionPair;

import app.player.DataType;

import java.util.HashMap;

public abstract class DataTypeMap {
    /**
     * Codes 0 to 7 are consecutive and 10000 stands alone; any other code, such as 8, has no
     * entry, and get returns null.
     */
    public static final HashMap dataTypes = Maps.hashMapOf(
            new ConditionPair(0, DataType.UNKNOWN),
            new ConditionPair(1, DataType.MEDIA),
            new ConditionPair(2, DataType.MEDIA_INITIALIZATION),
            new ConditionPair(3, DataType.DRM),
            new ConditionPair(4, DataType.MANIFEST),
            new ConditionPair(5, DataType.TIME_SYNCHRONIZATION),
            new ConditionPair(6, DataType.AD),
            new ConditionPair(7, DataType.MEDIA_PROGRESSIVE_LIVE),
            new ConditionPair(10000, DataType.CUSTOM_BASE));
}
