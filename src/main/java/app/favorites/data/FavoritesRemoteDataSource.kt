/*
 * Wraps two network services for favorites. FavoritesApi lists favorite materials by page, query
 * and content type, and FavoriteService adds, deletes and reads the change state of single
 * favorites. Each method makes one suspending call and returns its result, with no caching or
 * retry.
 */
package app.favorites.data

import app.api.FavoritesApi
import app.network.api.FavoriteService
import app.materials4.MaterialTypeFilterRadioButton
import content.models.Material as MaterialFavoriteRequest
import content.models.MaterialFavoriteStatus
import content.models.MaterialTiles

class FavoritesRemoteDataSource(
    private val favoritesApi: FavoritesApi,
    private val favoritesContentApi: FavoriteService,
) {

    suspend fun getAllMaterialTiles(
        page: Int,
        maxPerPage: Int,
        query: String,
        category: MaterialTypeFilterRadioButton,
    ): MaterialTiles {

        // The filter choice is sent as its contentTypes value, not as the button itself.
        val type = category.contentTypes

        val response = favoritesApi.getFavorites(
            materials = type,
            query = query,
            page = page,
            maxPerPage = maxPerPage
        )

        return MaterialTiles(
            page = response.page,
            totalCount = response.totalCount,
            maxPerPage = response.maxPerPage,
            items = response.materials
        )
    }

    suspend fun postMaterial(material: MaterialFavoriteRequest): MaterialFavoriteStatus {
        return favoritesContentApi.addFavorite(material = material)
    }

    suspend fun fetchMaterialPage(url: String, pageNum: Int): MaterialFavoriteStatus {
        // Sends a delete request, with url as the material type and pageNum as the material id.
        return favoritesContentApi.deleteFavorite(materialType = url, materialId = pageNum)
    }

    suspend fun fetchMaterialTiles(url: String, pageNumber: Int): MaterialFavoriteStatus {
        return favoritesContentApi.getFavoriteChange(materialType = url, materialId = pageNumber)
    }
}
