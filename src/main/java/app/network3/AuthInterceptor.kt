/*
 * Adds a bearer token to requests whose AuthMode is ACCESS_TOKEN and, on a 401 reply, sends the
 * request once more with a current token. The token read before sending is compared with the
 * stored one under a lock on tokenManager, so concurrent 401s share a single renewal.
 */
package app.network3

import app.network4.updateAccessToken
import app.toggle.TokenManager
import devtools.DevToolsRepository
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import request.auth.AuthMode

internal class AuthInterceptor(
    private val tokenManager: TokenManager,
    private val devToolsRepository: DevToolsRepository,
) : Interceptor {

    /**
     * Uses header(), so any Authorization already on the request is replaced rather than
     * duplicated.
     */
    private fun addAuthorizationHeader(originalRequest: Request, accessToken: String?): Request {
        val builder = originalRequest.newBuilder()
        builder.header("Authorization", "Bearer $accessToken")
        return builder.build()
    }

    private fun Request.isAccessTokenRequest(): Boolean = AuthMode.fromRequest(this) == AuthMode.ACCESS_TOKEN

    override fun intercept(chain: Chain): Response {
        val realChain = chain as RealInterceptorChain
        val originalRequest = realChain.request() as Request
        // This builder, with Content-Type added, is sent only when no token is attached; both
        // authorized paths build from originalRequest instead.
        val builder = originalRequest.newBuilder()
        builder.addHeader("Content-Type", "application/json")
        val accessToken = tokenManager.category

        val rawResponse = realChain.proceed(
            if (originalRequest.isAccessTokenRequest() && !accessToken.isNullOrEmpty()) {
                addAuthorizationHeader(originalRequest, accessToken)
            } else {
                builder.build()
            }
        )

        return if (rawResponse.code == 401) {
            synchronized(tokenManager) {
                rawResponse.close()
                // Access token has expired or invalid. Need to renew the token.
                val currentAccessToken = tokenManager.category
                // Example: token A got the 401; if tokenManager still holds A it is renewed, but
                // if it now holds B, B is reused without another renewal.
                val recentAccessToken =
                    if (accessToken == currentAccessToken) {
                        updateAccessToken(tokenManager, devToolsRepository)
                        tokenManager.category
                    } else {
                        currentAccessToken
                    }
                // The second response is returned whatever its code; no further retry follows.
                realChain.proceed(addAuthorizationHeader(originalRequest, recentAccessToken))
            }
        } else {
            rawResponse
        }
    }
}
