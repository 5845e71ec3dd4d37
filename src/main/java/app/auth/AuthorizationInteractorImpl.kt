/*
 * Exchanges an authorization code and its code verifier at the OpenID Connect token endpoint, then
 * stores the access and refresh tokens with their expiry times. It then reloads the current
 * profile and, only when that succeeds, passes its ids to the user-ids manager and to analytics.
 * The result is a finished, error-free state that carries the new access token and the caller's
 * loginFrom.
 */
package app.auth

import app.analytics2.AuthAnalytics
import app.core3.currentTimeSeconds
import app.toggle.UserIdsManager
import app.toggle.TokenManager
import currentuser.CurrentUserRepository
import auth.AuthApi

class AuthorizationInteractorImpl(
    private val authApi: AuthApi,
    private val tokenManager: TokenManager,
    private val x5IdUrl: String,
    private val userIdsManager: UserIdsManager,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: AuthAnalytics,
) : AuthorizationInteractor {

    override suspend fun loadTokenByCode(
        code: String,
        codeVerifier: String,
        state: AuthorizationState,
    ): AuthorizationState {
        with(authApi) {
            // For example, an expiresIn of 300 read at second 1000 is stored as 1270.
            val auth =
                getTokenByCode(
                    url = "${x5IdUrl}auth/realms/sso/protocol/openid-connect/token",
                    redirectUri = "app://id.example/success",
                    authCode = code,
                    codeVerifier = codeVerifier,
                )
            // Expiry times are shifted 30 seconds earlier so tokens are refreshed before they actually expire
            tokenManager.saveTokens(
                auth.accessToken,
                auth.refreshToken,
                currentTimeSeconds() + auth.expiresIn - 30,
                currentTimeSeconds() + auth.refreshExpiresIn - 30,
            )
            // A failed profile load is skipped silently, so the ids stay unset but the state is
            // still returned.
            currentUserRepository.getProfile(forceRefresh = true).onSuccess {
                userIdsManager.setCount(it.x5id, it.id)
                analytics.setX5Id(it.x5id.toString())
            }
            // partDeviceId falls back to its default.
            return AuthorizationState(
                loading = false,
                error = null,
                accessToken = auth.accessToken,
                loginFrom = state.loginFrom,
            )
        }
    }
}
