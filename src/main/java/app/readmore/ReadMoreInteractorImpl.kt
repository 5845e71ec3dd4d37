/*
 * Fetches the read-more materials for one content item through ReadMoreApi and builds a finished,
 * non-loading, error-free ReadMoreState. Each raw material is mapped by TileTypeMapper into a
 * persistent list, and a missing list becomes empty.
 */
package app.readmore

import app.api.ReadMoreApi
import app.article.ContentType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import app.mapper4.TileTypeMapper

internal class ReadMoreInteractorImpl(private val readMoreApi: ReadMoreApi) : ReadMoreInteractor {

    override suspend fun loadReadMoreMaterials(
        id: Int,
        type: ContentType,
        contentSource: String,
    ): ReadMoreState {
        val response = readMoreApi.getReadMoreMaterials(type.value, id, contentSource)
        val materials = response.materials
            ?.map(TileTypeMapper)
            ?.toPersistentList()
            ?: persistentListOf()
        return ReadMoreState(
            isLoading = false,
            isError = false,
            materials = materials,
            requestedContentSource = contentSource,
            responseContentSource = response.contentSource?.type ?: "original_foodru",
            fallbackReason = response.contentSource?.fallbackReason,
        )
    }
}
