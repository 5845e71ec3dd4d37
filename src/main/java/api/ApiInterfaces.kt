package api

import retrofit2.Retrofit

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface CommentsComplainApi {
    companion object {
        fun create(retrofit: Retrofit): CommentsComplainApi = retrofit.create(CommentsComplainApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface SessionTagApi {
    companion object {
        fun create(retrofit: Retrofit): SessionTagApi = retrofit.create(SessionTagApi::class.java)
    }
}
