/*
 * Two-value enum, ENABLED or DISABLED, with entries cached in $ENTRIES.
 */
package ui.button3;


public enum EnabledState {
    ENABLED,
    DISABLED;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
