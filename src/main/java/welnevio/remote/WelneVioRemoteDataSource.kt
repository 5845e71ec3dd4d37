/*
 * Fetches weekly menu content from TagApi by url part: a page of article materials, and a day menu
 * built from recipe materials. Both calls map each related tile through TileTypeMapper and keep
 * only tiles of the wanted material type. A missing list yields an empty one.
 */
package welnevio.remote

import app.api.TagApi
import app.article.model.ArticleMaterial
import app.article.model.RecipeMaterial
import app.mapper4.TileTypeMapper
import java.util.Calendar
import java.util.TimeZone
import menu.DayMenuDto

class WelneVioRemoteDataSourceImpl(
    private val tagsApi: TagApi
) : WelneVioRemoteDataSource {

    override suspend fun getAdditionalMaterials(url: String, page: Int): List<ArticleMaterial> {
        val response = tagsApi.tagByUrlPart(url, listOf("article"), 1, page)
        return response.relatedMaterials?.mapNotNull { TileTypeMapper.mapTileByType(it) as? ArticleMaterial }
            ?: emptyList()
    }

    override suspend fun getDayMenu(url: String, page: Int): DayMenuDto {
        // The calendar is taken at call time in Moscow time and stored in the DTO with the url and
        // snippet.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
        val response = tagsApi.tagByUrlPart(url, listOf("recipe"), 1, page)
        val snippet = response.snippet
        val materials = response.relatedMaterials?.mapNotNull { TileTypeMapper.mapTileByType(it) as? RecipeMaterial }
            ?: emptyList()
        return DayMenuDto(url, snippet, materials, calendar)
    }
}

/**
 * Remote weekly menu source (WelneVioRemoteDataSourceImpl, over TagApi): a day menu page and the
 * additional article materials of a menu url.
 */
interface WelneVioRemoteDataSource {
    suspend fun getAdditionalMaterials(url: String, page: Int): List<ArticleMaterial>

    suspend fun getDayMenu(url: String, page: Int): DayMenuDto
}
