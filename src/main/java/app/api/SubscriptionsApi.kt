package app.api

import app.model.subscriptions.SubscriptionsInfoResponse
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

/** Retrofit service for a user's subscription counts (followers and subscriptions). */
interface SubscriptionsApi {
    @GET("datamart/users/{user_id}/subscriptions_info")
    suspend fun getSubscriptionsInfo(
        @Path("user_id") userId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): SubscriptionsInfoResponse

    /** Follows the author (UserProfileRemoteDataSourceImpl). The path is a GUESS from the name. */
    @POST("datamart/users/{user_id}/subscribe")
    suspend fun subscribe(
        @Path("user_id") userId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    )

    /** Unfollows the author. The path is a GUESS from the name. */
    @POST("datamart/users/{user_id}/unsubscribe")
    suspend fun unsubscribe(
        @Path("user_id") userId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    )

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): SubscriptionsApi = retrofit.create(SubscriptionsApi::class.java)
    }
}
