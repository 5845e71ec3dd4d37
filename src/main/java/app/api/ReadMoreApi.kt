/*
 * Retrofit service for the read-more tiles shown with one material.
 */
package app.api

import content.models.MaterialTilesList
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface ReadMoreApi {

    /**
     * All three query values are required. The material is identified by type and id, and
     * contentSource is passed through as given.
     */
    @GET("datamart/v2/read_more")
    suspend fun getReadMoreMaterials(
        @Query("material_type") materialType: String,
        @Query("material_id") materialId: Int,
        @Query("content_source") contentSource: String,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): MaterialTilesList

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): ReadMoreApi = retrofit.create(ReadMoreApi::class.java)
    }
}
