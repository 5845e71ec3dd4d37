/*
 * Declares suspend Retrofit calls for a user's profile, published materials, followers and
 * subscriptions, the signed-in user's subscription feed, and popular authors. Each call is a
 * single GET whose path id and query values come straight from its parameters. The response body
 * is turned into the declared return type by the converter of the Retrofit instance that create is
 * given.
 */
package app.api

import app.author.model.AuthorTiles
import app.materials.UserMaterialsResponse
import app.model.subscriptions.FollowersListResponse
import app.model.subscriptions.SubscriptionsListResponse
import content.models.MaterialTiles
import profile.UserProfileResponse
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * Retrofit service for the user endpoints. Every call carries an AuthMode tag that defaults to
 * ACCESS_TOKEN; a null page or max_per_page is left out of the query.
 */
interface UserApi {

    /**
     * The user id fills the path; no query parameters are sent.
     */
    @GET("datamart/users/{user_id}")
    suspend fun getUserProfile(
        @Path("user_id") userId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): UserProfileResponse

    /**
     * material_type is required and always sent, unlike the optional paging values.
     */
    @GET("datamart/v2/users/{user_id}/materials")
    suspend fun getUserMaterials(
        @Path("user_id") userId: Int,
        @Query("material_type") materialType: String,
        @Query("page") page: Int? = null,
        @Query("max_per_page") maxPerPage: Int? = null,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): UserMaterialsResponse

    /**
     * No user id here, and paging has real defaults (page 1, 20 items). Each entry of
     * materialTypes goes out as its own material_type parameter.
     */
    @GET("datamart/users/me/subscriptions/materials")
    suspend fun getMySubscriptionsMaterials(
        @Query("material_type") materialTypes: List<String>? = null,
        @Query("page") page: Int = 1,
        @Query("max_per_page") maxPerPage: Int = 20,
        @Query("sort_by") sortBy: String? = null,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): MaterialTiles

    /**
     * Same paging shape as getSubscriptions; only the path segment differs.
     */
    @GET("datamart/users/{user_id}/followers")
    suspend fun getFollowers(
        @Path("user_id") userId: Int,
        @Query("page") page: Int? = null,
        @Query("max_per_page") maxPerPage: Int? = null,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): FollowersListResponse

    @GET("datamart/users/{user_id}/subscriptions")
    suspend fun getSubscriptions(
        @Path("user_id") userId: Int,
        @Query("page") page: Int? = null,
        @Query("max_per_page") maxPerPage: Int? = null,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): SubscriptionsListResponse

    /**
     * filter_by_subscription is required and sent as true or false.
     */
    @GET("datamart/users/popular")
    suspend fun getPopularAuthors(
        @Query("filter_by_subscription") filterBySubscription: Boolean,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): AuthorTiles

    /** Creates the service from the Retrofit instance. */
    companion object {
        /**
         * Returns a Retrofit proxy built from the annotations above.
         */
        fun create(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)
    }
}
