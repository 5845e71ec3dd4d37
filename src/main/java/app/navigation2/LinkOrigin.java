/*
 * Three origins of an incoming link, with entries caching them as EnumEntries.
 */
package app.navigation2;

import kotlin.enums.EnumEntries;


/**
 * Источник ссылки для обработки.
 */
public enum LinkOrigin {
    APP_LINK,
    PUSH,
    UNKNOWN;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
