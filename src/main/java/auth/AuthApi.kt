/*
 * Declares the token and logout calls as a Retrofit interface. Each method posts a form-encoded
 * body to the full url the caller passes in. create turns the interface into a working client. The
 * refresh and code calls return Auth, and logout returns nothing.
 */
package auth

import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import xj0.Auth

/**
 * Auth endpoints. The quoted annotation arguments are the parameter names sent with each request.
 */
interface AuthApi {

    @FormUrlEncoded
    @POST
    suspend fun logout(
        @Url url: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String = "CLIENT_ID_PLACEHOLDER",
    )

    /**
     * grant_type already defaults to refresh_token, so callers pass only the url and the stored
     * refresh token.
     */
    @FormUrlEncoded
    @POST
    suspend fun refreshToken(
        @Url url: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = "CLIENT_ID_PLACEHOLDER",
    ): Auth

    /**
     * The scope goes in the query string and the other values go in the form body. code_verifier
     * must be the one saved when the login was launched.
     */
    @FormUrlEncoded
    @POST
    suspend fun getTokenByCode(
        @Url url: String,
        @Query("scope") scope: String = "openid offline_access",
        @Field("grant_type") grantType: String = "authorization_code",
        @Field("code") authCode: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String = "CLIENT_ID_PLACEHOLDER",
        @Field("redirect_uri") redirectUri: String,
    ): Auth

    /** Builds an AuthApi implementation from the given retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    }
}
