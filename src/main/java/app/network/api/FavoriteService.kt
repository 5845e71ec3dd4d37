/*
 * Adds, removes and reads a material's favorite status. Each call answers with a
 * MaterialFavoriteStatus and carries an AuthMode tag that defaults to ACCESS_TOKEN.
 */
package app.network.api

import content.models.Material
import content.models.MaterialFavoriteStatus
import request.auth.AuthMode
import request.auth.ItemKind
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface FavoriteService {

    /**
     * Retrofit keys tags by parameter type, so the AuthMode and ItemKind tags both ride on the
     * same request.
     */
    @POST("content/favorites")
    suspend fun addFavorite(
        @Body material: Material,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Tag itemKind: ItemKind = ItemKind.FAVORITE,
    ): MaterialFavoriteStatus

    /**
     * Uses the same path as getFavoriteChange; only the HTTP method differs. This call also
     * carries the FAVORITE ItemKind tag.
     */
    @DELETE("content/favorites/{material_type}/{material_id}")
    suspend fun deleteFavorite(
        @Path("material_type") materialType: String,
        @Path("material_id") materialId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Tag itemKind: ItemKind = ItemKind.FAVORITE,
    ): MaterialFavoriteStatus

    @GET("content/favorites/{material_type}/{material_id}")
    suspend fun getFavoriteChange(
        @Path("material_type") materialType: String,
        @Path("material_id") materialId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): MaterialFavoriteStatus

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): FavoriteService = retrofit.create(FavoriteService::class.java)
    }
}
