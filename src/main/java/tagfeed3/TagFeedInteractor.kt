/*
 * Fetches the next page of a tag feed and folds it into the given state, appending the mapped
 * materials and taking the title, cover and paging from the response.
 */
package tagfeed3

import app.api.TagApi
import kotlinx.collections.immutable.toImmutableList
import app.core3.capitalizeFirst
import kotlinx.collections.immutable.persistentListOf
import app.mapper4.TileTypeMapper
import content.models.Filter

class TagFeedInteractorImpl(
    private val tagsApi: TagApi
) {
    /**
     * The page requested is one past the current page, but the result keeps the page number the
     * server reports and clears loading.
     */
    suspend fun loadTagFeed(state: TagFeedState): TagFeedState {
        val tagPage = tagsApi.tagByUrlPart(
            urlPart = state.urlPart,
            contentType = state.materialType.contentTypes,
            page = state.pageState.page + 1,
            maxPerPage = state.pageState.maxPerPage
        )

        // Appends to the existing list: 20 held plus 10 mapped gives 30, and a null related list
        // adds nothing.
        val entities = state.pageState.entities + (tagPage.relatedMaterials?.map { TileTypeMapper.mapTileByType(it) }
            ?: emptyList())
        val title = tagPage.title.capitalizeFirst()
        val coverUrl = tagPage.cover?.imagePath
        // Child tags come first, then related tags; with no child tags the result is empty.
        val tags = tagPage.childrenTags?.plus(tagPage.relatedTags as List<Filter>)
            ?.toImmutableList() ?: persistentListOf<Filter>()
        // lastItemIndex follows the merged list, so 30 entities give 29 and none gives -1.
        val filters = state.pageState.copy(
            page = tagPage.page,
            entities = entities,
            totalCount = tagPage.totalCount,
            lastItemIndex = entities.lastIndex,
        )

        return state.copy(
            loading = false,
            urlPart = tagPage.urlPart,
            title = title,
            coverUrl = coverUrl,
            tags = persistentListOf(),
            pageState = filters,
            filters = tags
        )
    }
}
