package api

import retrofit2.Retrofit
import content.models.TagSearchList
import retrofit2.http.GET

/**
 * Tag groups (kitchens and the like) for the tag pickers.
 */
interface TagsApi {

    @GET("tags")
    suspend fun getTags(): List<TagSearchList>

    companion object {
        fun create(retrofit: Retrofit): TagsApi = retrofit.create(TagsApi::class.java)
    }
}
