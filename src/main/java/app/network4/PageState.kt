/*
 * Immutable paging state for a feed, updated by copy; each copy recomputes isEmpty from
 * totalCount.
 */
package app.network4

data class PageState<T>(
    val lastItemIndex: Int = 0,
    val totalCount: Int = 0,
    val page: Int = 0,
    val maxPerPage: Int = 20,
    val entities: List<T> = emptyList(),
    val started : Boolean = false,
    val title : String = "",
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val articlesCount: Int = 0,
    val recipesCount: Int = 0
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and the copy parameters.
     */
    val isEmpty = totalCount == 0
}
