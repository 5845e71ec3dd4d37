/*
 * Three values, two sides plus DISABLED; entries caches the Kotlin enum entries list.
 */
package app.ui.button2;

public enum ToggleSide {

    START,
    END,
    DISABLED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
