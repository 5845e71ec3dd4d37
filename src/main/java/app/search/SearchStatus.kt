package app.search

/**
 * The sort of the search results; SortOrderMapper gives each one's sort field. The code gives no
 * analytics names for them, so value is the constant's own name.
 */
enum class SearchStatus {
    DEFAULT,
    NEW,
    FAST,
    EASY,
    HARD,
    REDACTION,
    USERS,
    VIDEO;

    val value: String get() = name
}
