/*
 * Lets OkHttp recover from authentication challenges by renewing the access token and rebuilding
 * the failed request. authenticate sorts requests by their AuthMode. Renewal runs under one lock,
 * so concurrent challenges refresh one after another. Returning null tells OkHttp to stop
 * retrying.
 */
package app.network4

import app.toggle.TokenManager
import devtools.DevToolsRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import request.auth.AuthMode
import retrofit2.HttpException

class TokenAuthenticator(
    private val tokenManager: TokenManager,
    private val devToolsRepository: DevToolsRepository
) : Authenticator {
    private val lock = Any()

    override fun authenticate(route: Route?, response: Response): Request? {
        return when (AuthMode.Companion.fromRequest(response.request)) {
            // Only access-token requests get a renewed token. Other requests are not
            // retried.
            AuthMode.ACCESS_TOKEN -> renewTokenAndRetryLastRequest(response)
            else -> null
        }
    }

    private fun copyRequest(response: Response): Request {
        return response.request.newBuilder().build()
    }

    private fun renewTokenAndRetryLastRequest(response: Response): Request? {
        var request: Request? = null
        // The lock serializes updateAccessToken calls across threads. request is declared outside
        // the block so the value built inside can be returned.
        synchronized(lock) {
            try {
                updateAccessToken(tokenManager, devToolsRepository)
                val accessToken: String? = tokenManager.category

                // A null token gives null and no retry. An empty token retries the request with
                // its headers unchanged. Otherwise Authorization is replaced with "Bearer
                // <token>".
                if (accessToken != null) {
                    val newRequestBuilder: Request.Builder = response.request.newBuilder()
                    if (!accessToken.isEmpty()) {
                        newRequestBuilder.header("Authorization", "Bearer $accessToken")
                    }

                    request = newRequestBuilder.build()
                }
            } catch (e: HttpException) {
            } catch (e: InterruptedException) {
            }
        }
        // If updateAccessToken throws HttpException or InterruptedException, request stays null
        // and OkHttp does not retry.
        return request
    }
}
