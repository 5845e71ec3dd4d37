package remoteconfig

import kotlinx.serialization.json.JsonObject
import retrofit2.Retrofit
import retrofit2.http.GET

/** The remote configuration on the config host (AppModules builds its Retrofit on DevToolsRepository.configUrl). */
interface RemoteConfigApi {

    /** The config JSON ({"android": ...}, ConfigDTO's shape). The path is a name chosen for the server's stand-in. */
    @GET("config")
    suspend fun getConfig(): JsonObject

    companion object {
        fun create(retrofit: Retrofit): RemoteConfigApi = retrofit.create(RemoteConfigApi::class.java)
    }
}
