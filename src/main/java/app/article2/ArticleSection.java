/*
 * Four section kinds; entries caches the Kotlin enum entries list built from values().
 */
package app.article2;

public enum ArticleSection {

    NAVBAR,
    COMMENTS,
    REGISTRATION_BLOCK,
    EXCEPTION;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
