/*
 * Selects the STAGE or PROD media environment; entries is built once, so getEntries returns the
 * same object on each call.
 */
package ru.x5.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum X5MediaEnvironment {
    STAGE,
    PROD;

    private static final EnumEntries<X5MediaEnvironment> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<X5MediaEnvironment> getEntries() {
        return entries;
    }
}
