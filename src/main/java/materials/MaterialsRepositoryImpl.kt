/*
 * Passes most calls straight to the injected remote data source. The two list loaders differ: they
 * take the tiles from the search response, map each one through TileTypeMapper and return an
 * immutable list. For example, a response with three tiles gives three Materials in the same
 * order.
 */
package materials

import app.article.model.Material
import app.mapper4.TileTypeMapper
import app.network4.PageState
import content.models.Article
import content.models.RecipeDTO as RecipeDto
import content.models.TagCloudList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The class is internal, so code outside this module can only reach it through the
 * MaterialsRepository interface.
 */
internal class MaterialsRepositoryImpl(
    private val materialsRemoteDataSource: MaterialsRemoteDataSource
) : MaterialsRepository {
    override suspend fun loadFoodContentBlocks(): TagCloudList =
        materialsRemoteDataSource.loadFoodContentBlocks()

    /**
     * State, tag ids and categories pass through unchanged, because the data source already runs
     * the request on its IO dispatcher and maps the tiles.
     */
    override suspend fun loadEndlessPages(
        currentState: PageState<Material>,
        tagIds: List<String>,
        categories: List<String>?
    ): PageState<Material> =
        materialsRemoteDataSource.loadEndlessPages(
            currentState = currentState,
            tagIds = tagIds,
            categories = categories
        )

    /**
     * Article details and recipe info are looked up by the same integer id, but each comes from
     * its own data source call.
     */
    override suspend fun loadMaterialDetails(id: Int): Article =
        materialsRemoteDataSource.loadMaterialDetails(id)

    override suspend fun loadMaterialInfo(id: Int): RecipeDto =
        materialsRemoteDataSource.loadMaterialInfo(id)

    /**
     * A response with null tiles yields an empty persistentListOf() rather than null.
     */
    override suspend fun loadMaterialsByTagId(
        tagIds: List<String>,
        page: Int,
        minCookingTime: Int?
    ): ImmutableList<Material> =
        materialsRemoteDataSource.searchMaterialsByTag(tagIds, page, minCookingTime)
            .tiles
            ?.map(TileTypeMapper)
            ?.toImmutableList()
            ?: persistentListOf()

    /**
     * Same null handling as loadMaterialsByTagId: missing tiles give an empty persistentListOf().
     */
    override suspend fun loadMaterials(
        tagIds: List<String>,
        per: Int,
        query: String?
    ): ImmutableList<Material> =
        materialsRemoteDataSource.searchMaterials(tagIds, per, query)
            .tiles
            ?.map(TileTypeMapper)
            ?.toImmutableList()
            ?: persistentListOf()
}
