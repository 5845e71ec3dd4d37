package fsid

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * Asks the server for a new foodrusid: the id comes back only as a Set-Cookie header of the raw
 * response, so the body is not read.
 */
interface FsidApi {

    @GET("fsid")
    suspend fun fetch(): Response<Unit>

    companion object {
        fun create(retrofit: Retrofit): FsidApi = retrofit.create(FsidApi::class.java)
    }
}
