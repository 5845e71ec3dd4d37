package app.profile.subscriptions

import app.network4.PageState

/**
 * Requests the page after [pageState] and appends the returned items, mapped using [factory],
 * to the entities already held by [pageState].
 *
 * @param requestNextPage Lambda that fetches a page for a given page number and page size.
 * @param pageState Current page state; its page number and page size drive the request.
 * @param factory Maps a source item [Tile] into a target item [Material]. Returning `null` will drop the item.
 * @return [pageState] updated with the combined entities and the response's total count and page.
 */
suspend fun <Tile, Material> profilePrivateSubscriptionsPagedRequest(
    requestNextPage: suspend (page: Int, perPage: Int) -> PageState<Tile>,
    pageState: PageState<Material>,
    factory: (Tile) -> Material?,
): PageState<Material> {
    // Asks for the next page at the same size. Page 2 at 20 per page requests page 3 at 20.
    val response = requestNextPage(pageState.page + 1, pageState.maxPerPage)

    // Dropped items make entities grow by less than the response size.
    val items = response.entities.mapNotNull(factory)

    // New items go after the held ones. For example, 40 held plus 18 kept gives 58 entities and
    // lastItemIndex 57.
    val entities = pageState.entities + items

    return pageState.copy(
        lastItemIndex = entities.lastIndex,
        totalCount = response.totalCount,
        page = response.page,
        entities = entities,
        isLoading = false,
        isError = false,
    )
}
