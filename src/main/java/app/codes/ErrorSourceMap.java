/*
 * Pairs error source codes 0 to 3 with ErrorSubtype constants in a static HashMap, for lookup by
 * raw code.
 */
package app.codes;

import app.collections.Maps;

import app.coroutines7.ConditionPair;

import app.errors.ErrorSubtype;

import java.util.HashMap;

public abstract class ErrorSourceMap {
    public static final HashMap errorSources = Maps.hashMapOf(
            new ConditionPair(0, ErrorSubtype.SOURCE),
            new ConditionPair(1, ErrorSubtype.RENDERER),
            new ConditionPair(2, ErrorSubtype.UNEXPECTED),
            new ConditionPair(3, ErrorSubtype.REMOTE));
}
