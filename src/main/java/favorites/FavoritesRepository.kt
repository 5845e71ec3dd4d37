/*
 * Declares how favourites are loaded page by page by query and material type, and how favourite
 * changes are posted. It also exposes the paged favourites as a Flow beside non-suspending add,
 * remove and clear calls.
 */
package favorites

import app.article.model.Material
import app.materials4.MaterialTypeFilterRadioButton
import app.network4.PageState
import content.models.Material as MaterialFavoriteRequest
import content.models.MaterialFavoriteStatus
import kotlinx.coroutines.flow.Flow

/** Favorites repository (app.favorites.data.FavoritesRepositoryImpl). */
interface FavoritesRepository {
    /**
     * Takes the current page state and returns the next one, with failures carried in the Result
     * instead of thrown.
     */
    suspend fun loadFavorites(
        query: String,
        category: MaterialTypeFilterRadioButton,
        pageState: PageState<Material>,
        save: Boolean
    ): Result<PageState<Material>>

    /**
     * The parameter is content.models.Material, imported as MaterialFavoriteRequest to keep it
     * apart from app.article.model.Material.
     */
    suspend fun postMaterial(material: MaterialFavoriteRequest): MaterialFavoriteStatus

    suspend fun fetchMaterialPage(url: String, pageNum: Int): MaterialFavoriteStatus

    suspend fun fetchMaterialTiles(url: String, pageNumber: Int): MaterialFavoriteStatus

    fun getFavoritesState(): Flow<PageState<Material>>

    fun addFavorite(material: Material)

    fun removeFavorite(materialId: Int)

    fun clear()
}
