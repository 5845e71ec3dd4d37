/*
 * Pairs discontinuity codes 0 to 5 with TimelineChangeReason constants in a static HashMap. A raw
 * code resolves by lookup, and a code outside 0 to 5 finds no entry.
 */
package app.codes;

import app.collections.Maps;

import app.coroutines7.ConditionPair;

import app.player.TimelineChangeReason;

import java.util.HashMap;

public abstract class DiscontinuityReasonMap {
    public static final HashMap discontinuityReasons = Maps.hashMapOf(
            new ConditionPair(0, TimelineChangeReason.AUTO_TRANSITION),
            new ConditionPair(1, TimelineChangeReason.SEEK),
            new ConditionPair(2, TimelineChangeReason.SEEK_ADJUSTMENT),
            new ConditionPair(3, TimelineChangeReason.SKIP),
            new ConditionPair(4, TimelineChangeReason.REMOVE),
            new ConditionPair(5, TimelineChangeReason.INTERNAL));
}
