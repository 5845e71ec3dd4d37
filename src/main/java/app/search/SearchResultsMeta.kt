package app.search

/**
 * The sort parameters of a search request (SortOrderMapper): the direction ("asc"/"desc") of one
 * sort field, null for the others.
 */
data class SearchResultsMeta(
    val sortByPublishedTime: String?,
    val sortByCookingTime: String?,
    val sortByDifficult: String?,
    val sortByUgc: String?,
    val sortByVideo: String?
)
