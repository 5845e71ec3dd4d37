/*
 * Retrofit calls for the user's folders: create one, page through them, and rename one by id.
 * Create and update both send a FolderTitleDTO body and return a FolderIdTitleDTO. Every call
 * carries an AuthMode request tag, which is ACCESS_TOKEN unless the caller passes another.
 */
package app.network.api

import app.folders.models.FolderDTO
import app.folders.models.FolderIdTitleDTO
import app.folders.models.FolderTiles
import app.folders.models.FolderTitleDTO
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface FolderService {

    @POST("content/folders")
    suspend fun createFolder(
        @Body folderTitleDTO: FolderTitleDTO,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): FolderIdTitleDTO

    /**
     * Retrofit repeats the "material" parameter once per list element, so an empty list sends
     * none. A null query is left out of the URL.
     */
    @GET("content/folders")
    suspend fun listFolders(
        @Query("material") type: List<String>,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("max_per_page") maxPerPage: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): FolderTiles

    /**
     * The id is placed in the URL path.
     */
    @PUT("content/folders/{folder_id}")
    suspend fun updateFolder(
        @Path("folder_id") id: String,
        @Body requestDTO: FolderTitleDTO,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): FolderIdTitleDTO

    companion object {
        /** Creates the Retrofit implementation of the service. */
        fun create(retrofit: Retrofit): FolderService = retrofit.create(FolderService::class.java)
    }
}
