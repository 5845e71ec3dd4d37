package auth;

import kotlin.coroutines.Continuation;

import app.articles.BooleanHasher;

import retrofit2.Retrofit;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.http.Field;

import xj0.Auth;

import kotlin.Unit;

/**
 * Auth endpoints. The quoted annotation arguments are the parameter names sent with each request.
 */
public interface AuthApi {
    public static final Factory factory = Factory.INSTANCE;

    @FormUrlEncoded
    @POST
    Object logout(@Url String url, @Field("refresh_token") String refreshToken, @Field("client_id") String clientId, Continuation<? super Unit> continuation);

    /**
     * Default-argument bridge. Mask bits follow parameter order from url as 1, so 4 means clientId
     * was omitted and gets the placeholder.
     */
    static Object logout$default(AuthApi authApi, String url, String refreshToken, String clientId, Continuation continuation, int mask, Object superCall) {
        // Defaults cannot be applied through a super call, so such calls are rejected.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logout");
        }
        if ((mask & 4) != 0) {
            clientId = "CLIENT_ID_PLACEHOLDER";
        }
        return authApi.logout(url, refreshToken, clientId, continuation);
    }

    @FormUrlEncoded
    @POST
    Object refreshToken(@Url String url, @Field("refresh_token") String refreshToken, @Field("grant_type") String grantType, @Field("client_id") String clientId, Continuation<? super Auth> continuation);

    /**
     * Mask 4 fills grantType with refresh_token and mask 8 fills clientId. For example, mask 12
     * fills both.
     */
    static Object refreshToken$default(AuthApi authApi, String url, String refreshToken, String grantType, String clientId, Continuation continuation, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshToken");
        }
        if ((mask & 4) != 0) {
            grantType = "refresh_token";
        }
        if ((mask & 8) != 0) {
            clientId = "CLIENT_ID_PLACEHOLDER";
        }
        return authApi.refreshToken(url, refreshToken, grantType, clientId, continuation);
    }

    @FormUrlEncoded
    @POST
    Object getTokenByCode(@Url String url, @Query("scope") String scope, @Field("grant_type") String grantType, @Field("code") String code, @Field("code_verifier") String codeVerifier, @Field("client_id") String clientId, @Field("redirect_uri") String redirectUri, Continuation<? super Auth> continuation);

    /**
     * Mask bits are url 1, scope 2, grantType 4, code 8, codeVerifier 16, clientId 32, redirectUri
     * 64. Only 2, 4 and 32 have defaults, so mask 38 fills all three.
     */
    static Object getTokenByCode$default(AuthApi authApi, String url, String scope, String grantType, String code, String codeVerifier, String clientId, String redirectUri, Continuation continuation, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTokenByCode");
        }
        if ((mask & 2) != 0) {
            scope = "openid offline_access";
        }
        if ((mask & 4) != 0) {
            grantType = "authorization_code";
        }
        if ((mask & 32) != 0) {
            clientId = "CLIENT_ID_PLACEHOLDER";
        }
        return authApi.getTokenByCode(url, scope, grantType, code, codeVerifier, clientId, redirectUri, continuation);
    }

    public static final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /**
         * Builds an AuthApi implementation from the given retrofit instance.
         */
        public final AuthApi create(Retrofit retrofit) {
            return (AuthApi) BooleanHasher.create(retrofit, "retrofit", AuthApi.class, "create(...)");
        }
    }
}
