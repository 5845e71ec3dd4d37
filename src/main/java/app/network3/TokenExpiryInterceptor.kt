package app.network3

import app.core3.currentTimeSeconds
import app.network4.updateAccessToken
import app.toggle.TimedEvent
import devtools.DevToolsRepository
import er.d0_2
import er.e0_2
import er.l0_2
import er.r0_2
import jr.f_2
import request.auth.AuthMode

/**
 * Interceptor that checks if the access token is expired before making API requests.
 * If the token is expired, it tries to refresh the token to avoid a 401 network request.
 */
internal class TokenExpiryInterceptor(
    private val tokenManager: TimedEvent,
    private val devToolsRepository: DevToolsRepository,
) : e0_2 {

    private fun l0_2.isAccessTokenRequest(): Boolean = AuthMode.fromRequest(this) == AuthMode.ACCESS_TOKEN

    private fun isTokenExpired(): Boolean {
        val expiryTime = tokenManager.endTime
        // A zero or negative endTime means no known expiry, so it never counts as expired.
        return expiryTime > 0 && expiryTime <= currentTimeSeconds()
    }

    override fun intercept(chain: d0_2): r0_2 {
        val realChain = chain as f_2
        val request = realChain.i as l0_2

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

        return realChain.f(request)
    }
}
