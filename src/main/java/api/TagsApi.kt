package api

import content.models.TagSearchList
import retrofit2.http.GET

/**
 * Tag groups (kitchens and the like) for the tag pickers.
 */
interface TagsApi {

    @GET("tags")
    suspend fun getTags(): List<TagSearchList>
}
