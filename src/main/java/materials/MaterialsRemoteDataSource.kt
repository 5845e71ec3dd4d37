/*
 * Declares the suspending network calls of the materials screens. They return raw content models,
 * except loadEndlessPages, which takes and returns a PageState of materials.
 */
package materials

import app.article.model.Material
import app.network4.PageState
import content.models.Article
import content.models.MaterialTiles
import content.models.RecipeDTO
import content.models.TagCloudList

/** Remote source of the materials screens (MaterialsRemoteDataSourceImpl). */
interface MaterialsRemoteDataSource {
    suspend fun loadFoodContentBlocks(): TagCloudList

    suspend fun loadEndlessPages(
        currentState: PageState<Material>,
        tagIds: List<String>,
        categories: List<String>?
    ): PageState<Material>

    suspend fun loadMaterialDetails(id: Int): Article

    suspend fun loadMaterialInfo(id: Int): RecipeDTO

    /**
     * Takes a per count and an optional query, while searchMaterialsByTag takes a page and an
     * optional minimum cooking time.
     */
    suspend fun searchMaterials(tagIds: List<String>, per: Int, query: String?): MaterialTiles

    suspend fun searchMaterialsByTag(tagIds: List<String>, page: Int, minCookingTime: Int?): MaterialTiles
}
