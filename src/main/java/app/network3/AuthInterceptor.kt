package app.network3

import app.network4.updateAccessToken
import app.toggle.TimedEvent
import devtools.DevToolsRepository
import er.d0_2
import er.e0_2
import er.l0_2
import er.r0_2
import er.z_2
import jr.f_2
import request.auth.AuthMode

internal class AuthInterceptor(
    private val tokenManager: TimedEvent,
    private val devToolsRepository: DevToolsRepository,
) : e0_2 {

    private fun addAuthorizationHeader(originalRequest: l0_2, accessToken: String?): l0_2 {
        val builder = originalRequest.a()
        builder.s("Authorization", "Bearer $accessToken")
        return builder.l()
    }

    private fun l0_2.isAccessTokenRequest(): Boolean = AuthMode.fromRequest(this) == AuthMode.ACCESS_TOKEN

    override fun intercept(chain: d0_2): r0_2 {
        val realChain = chain as f_2
        val originalRequest = realChain.i as l0_2
        val builder = originalRequest.a()
        (builder.e as z_2).f("Content-Type", "application/json")
        // Read once before sending, so the 401 branch can tell whether another thread has already
        // replaced the token.
        val accessToken = tokenManager.category

        val rawResponse = realChain.f(
            if (originalRequest.isAccessTokenRequest() && !accessToken.isNullOrEmpty()) {
                addAuthorizationHeader(originalRequest, accessToken)
            } else {
                builder.l()
            }
        )

        return if (rawResponse.e == 401) {
            // Locking on tokenManager lets only one thread at a time refresh after a 401. The
            // single retry is returned as is, whatever its status.
            synchronized(tokenManager) {
                rawResponse.close()
                // Access token has expired or invalid. Need to renew the token.
                val currentAccessToken = tokenManager.category
                val recentAccessToken =
                    if (accessToken == currentAccessToken) {
                        updateAccessToken(tokenManager, devToolsRepository)
                        tokenManager.category
                    } else {
                        currentAccessToken
                    }
                realChain.f(addAuthorizationHeader(originalRequest, recentAccessToken))
            }
        } else {
            rawResponse
        }
    }
}
