package app.network3

import app.core3.currentTimeSeconds
import app.network4.updateAccessToken
import app.toggle.TokenManager
import devtools.DevToolsRepository
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import request.auth.AuthMode

/**
 * Interceptor that checks if the access token is expired before making API requests.
 * If the token is expired, it tries to refresh the token to avoid a 401 network request.
 */
internal class TokenExpiryInterceptor(
    private val tokenManager: TokenManager,
    private val devToolsRepository: DevToolsRepository,
) : Interceptor {

    private fun Request.isAccessTokenRequest(): Boolean = AuthMode.fromRequest(this) == AuthMode.ACCESS_TOKEN

    private fun isTokenExpired(): Boolean {
        val expiryTime = tokenManager.endTime
        // A zero or negative endTime means no known expiry, so it never counts as expired.
        return expiryTime > 0 && expiryTime <= currentTimeSeconds()
    }

    override fun intercept(chain: Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request() as Request

        // The check is made once outside the lock so that unexpired tokens never wait on the lock.
        if (request.isAccessTokenRequest() && isTokenExpired()) {
            synchronized(tokenManager) {
                // A thread that waited for the lock may find that the thread ahead of it has
                // already refreshed the token.
                if (isTokenExpired()) { // Double-check inside lock
                    updateAccessToken(tokenManager, devToolsRepository)
                }
            }
        }

        return realChain.proceed(request)
    }
}
