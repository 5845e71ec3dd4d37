/*
 * Retrofit service that loads the whole clips feed from datamart/v2/clips in one call, with no
 * paging or query parameters, only an AuthMode request tag.
 */
package app.api

import clips.ClipsResponse
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Tag

interface ClipsApi {

    @GET("datamart/v2/clips")
    suspend fun getClips(
        @Tag auth: AuthMode = AuthMode.ACCESS_TOKEN,
    ): ClipsResponse

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): ClipsApi = retrofit.create(ClipsApi::class.java)
    }
}
