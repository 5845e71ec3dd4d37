/*
 * Declares the suspending calls the materials use cases rely on. The first four match
 * MaterialsRemoteDataSource's signatures. The two list loads take the same arguments as its
 * searches but return an ImmutableList of materials instead of MaterialTiles.
 */
package materials

import app.article.model.Material
import app.network4.PageState
import content.models.Article
import content.models.RecipeDTO
import content.models.TagCloudList
import kotlinx.collections.immutable.ImmutableList

/** Materials repository (MaterialsRepositoryImpl); the materials use cases call it. */
interface MaterialsRepository {
    suspend fun loadFoodContentBlocks(): TagCloudList

    suspend fun loadEndlessPages(
        currentState: PageState<Material>,
        tagIds: List<String>,
        categories: List<String>?
    ): PageState<Material>

    suspend fun loadMaterialDetails(id: Int): Article

    suspend fun loadMaterialInfo(id: Int): RecipeDTO

    suspend fun loadMaterialsByTagId(tagIds: List<String>, page: Int, minCookingTime: Int?): ImmutableList<Material>

    suspend fun loadMaterials(tagIds: List<String>, per: Int, query: String?): ImmutableList<Material>
}
