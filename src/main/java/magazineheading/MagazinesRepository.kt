package magazineheading

import app.api.MagazineApi
import app.mapper4.TileTypeMapper
import heading.MagazineHeadingState

/** Loads the materials of one magazine heading page by page (MagazineHeadingStore). */
class MagazinesRepository(private val magazinesApi: MagazineApi) {

    /**
     * Requests the page after state.pageState.page of the heading state.headline, filtered by the
     * typed query, and appends its materials to the entities already held.
     */
    suspend fun load(state: MagazineHeadingState): MagazineHeadingState {
        val headingPage = magazinesApi.headingByUrlPart(
            urlPart = state.headline,
            page = state.pageState.page + 1,
            query = state.query?.text,
            maxPerPage = state.pageState.maxPerPage,
        )
        val entities = state.pageState.entities + headingPage.relatedMaterials.map(TileTypeMapper)
        // page and totalCount are taken from the response, not the request.
        return state.copy(
            pageState = state.pageState.copy(
                page = headingPage.page,
                entities = entities,
                totalCount = headingPage.totalCount,
                lastItemIndex = entities.lastIndex,
                title = headingPage.title,
                isLoading = false,
                isError = false,
            )
        )
    }
}
