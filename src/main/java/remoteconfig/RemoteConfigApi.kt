package remoteconfig

import retrofit2.Retrofit

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface RemoteConfigApi {
    companion object {
        fun create(retrofit: Retrofit): RemoteConfigApi = retrofit.create(RemoteConfigApi::class.java)
    }
}
