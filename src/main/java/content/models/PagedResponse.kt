package content.models

/**
 * One page of a paged list response: the page number, the total number of tiles across all pages,
 * and this page's tiles (null when the response carries none).
 */
interface PagedResponse<T> {
    val page: Int
    val tileCount: Int
    val tiles: List<T>?
}
