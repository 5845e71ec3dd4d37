package adv

import retrofit2.Retrofit

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface AdvApi {
    companion object {
        fun create(retrofit: Retrofit): AdvApi = retrofit.create(AdvApi::class.java)
    }
}
