/*
 * Backs the favorites repository with a remote source for network calls and a local source holding
 * the in-memory favorites state. loadFavorites fetches a page remotely and can store it locally.
 * getFavoritesState, addFavorite, removeFavorite and clear touch only that local state, and the
 * remaining methods pass straight to the remote source.
 */
package app.favorites.data

import app.mapper4.TileTypeMapper
import app.article.model.Material
import app.network4.PageState
import app.network4.feedPagedRequest
import app.materials4.MaterialTypeFilterRadioButton
import content.models.Material as MaterialFavoriteRequest
import content.models.MaterialFavoriteStatus
import favorites.FavoritesRepository
import kotlinx.coroutines.flow.Flow

class FavoritesRepositoryImpl(
    private val remoteDataSource: FavoritesRemoteDataSource,
    private val localDataSource: FavoritesLocalDataSource,
    private val remoteFoldersDataSource: FoldersRemoteDataSource,
) : FavoritesRepository {

    override suspend fun loadFavorites(
        query: String,
        category: MaterialTypeFilterRadioButton,
        pageState: PageState<Material>,
        save: Boolean
    ): Result<PageState<Material>> {

        // Any exception from the request or the mapping becomes a failed Result instead of
        // reaching the caller.
        return runCatching {
            // feedPagedRequest receives a fetcher that takes page and maxPerPage, the current
            // pageState and TileTypeMapper, and returns the updated page.
            val updatedPage = feedPagedRequest(
                { page, maxPerPage ->
                    remoteDataSource.getAllMaterialTiles(
                        page = page,
                        maxPerPage = maxPerPage,
                        query = query,
                        category = category
                    )
                },
                pageState,
                TileTypeMapper
            )

            // The local state is overwritten only when save is true and the request succeeded,
            // because a thrown exception skips this step.
            if (save){
                localDataSource.setPageState(pageState = updatedPage)
            }

            updatedPage
        }
    }

    override suspend fun postMaterial(material: MaterialFavoriteRequest) = remoteDataSource.postMaterial(
        material = material
    )

    override suspend fun fetchMaterialPage(url: String, pageNum: Int): MaterialFavoriteStatus {
        return remoteDataSource.fetchMaterialPage(url, pageNum)
    }

    override suspend fun fetchMaterialTiles(
        url: String,
        pageNumber: Int
    ): MaterialFavoriteStatus {
        return remoteDataSource.fetchMaterialTiles(url = url, pageNumber = pageNumber)
    }

    override fun getFavoritesState(): Flow<PageState<Material>> {
        return localDataSource.getStateFlow()
    }

    override fun addFavorite(material: Material) {
        localDataSource.addMaterial(material = material)
    }

    override fun removeFavorite(materialId: Int) {
        localDataSource.removeMaterial(materialId = materialId)
    }

    override fun clear() {
        localDataSource.clear()
    }
}
