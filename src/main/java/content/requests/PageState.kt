package content.requests

/**
 * Paging of a list picker: the page to request, its size, and whether a next page may follow
 * (a full page means more may follow).
 */
data class PageState(
    val page: Int = 1,
    val perPage: Int = 20,
    val hasNext: Boolean = true,
) {
    val canLoadMore: Boolean
        get() = hasNext
}
