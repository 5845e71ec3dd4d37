/*
 * Two states; entries caches the Kotlin enum entries list built from values().
 */
package app.ui.button2;

public enum VisibilityState {

    ENABLED,
    DISABLED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
