/*
 * Retrofit service for paged comment lists: the signed-in user's own comments and the comments
 * under one material. Both return CommentsData and take page and max_per_page.
 */
package app.api

import app.comments5.CommentsData
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface CommentsApi {

    @GET("datamart/user/comments")
    suspend fun getMyComments(
        @Query("page") page: Int,
        @Query("max_per_page") maxPerPage: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): CommentsData

    /**
     * materialType and materialId together pick the material, while page and maxPerPage pick the
     * slice of its comments. All four are required.
     */
    @GET("datamart/comments")
    suspend fun getComments(
        @Query("material_type") materialType: String,
        @Query("material_id") materialId: Int,
        @Query("page") page: Int,
        @Query("max_per_page") maxPerPage: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): CommentsData

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): CommentsApi = retrofit.create(CommentsApi::class.java)
    }
}
