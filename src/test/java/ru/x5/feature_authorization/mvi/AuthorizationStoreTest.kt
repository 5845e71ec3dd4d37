/*
 * Checks that the authorization store exchanges a login code and verifier for tokens through a
 * fake auth API and stores the access token. The coroutine dispatcher is bound to the main
 * dispatcher, so the store's coroutines run on the Robolectric main looper, and
 * ShadowLooper.idleMainLooper() runs them to completion. The fake records each token request in
 * asked and returns fixed tokens. The current-user source always throws, and the test still
 * expects no error in the state.
 */
package ru.x5.feature_authorization.mvi

import app.content.DefaultItems
import app.profile.user.CurrentUserDataSource
import auth.AuthApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.x5.food.DeviceTestRunner
import xj0.Auth

/** Sign-in: the code the login page returns is exchanged for the tokens. */
@RunWith(DeviceTestRunner::class)
class AuthorizationStoreTest {
    /**
     * One entry per token request: the URL after "auth/", the grant type, the code and the
     * verifier.
     */
    private val asked = mutableListOf<List<String>>()

    private val fakes = module {
        // Ties the store's coroutines to the main looper, so idleMainLooper in the test runs them.
        single<CoroutineDispatcher> { Dispatchers.Main }
        single<AuthApi> {
            object : AuthApi {
                override suspend fun logout(url: String, refreshToken: String, clientId: String) = error("not used"); override suspend fun refreshToken(url: String, refreshToken: String, grantType: String, clientId: String) = error("not used")
                override suspend fun getTokenByCode(url: String, scope: String, grantType: String, authCode: String, codeVerifier: String, clientId: String, redirectUri: String): Auth {
                    // Suspends first, so the loading state can be observed between the dispatch
                    // and the next idle.
                    yield()
                    // substringAfter drops everything up to "auth/"; when the URL lacks it, the
                    // whole URL is recorded.
                    asked += listOf(url.substringAfter("auth/"), grantType, authCode, codeVerifier)
                    return Auth("access-1", 300, 3600, "refresh-1", "Bearer", 0, "s", "openid")
                }
            }
        }
        single<CurrentUserDataSource> {
            object : CurrentUserDataSource {
                /**
                 * Always throws; the final assertions expect error to stay null even so.
                 */
                override suspend fun getCurrentUser() = error("offline")
                override suspend fun getSubscriptionsInfo(userId: Int) = error("not used"); override suspend fun updateUser(user: content.models.UpdateProfileDto) = error("not used"); override suspend fun getProfile(username: String) = error("not used"); override suspend fun getSubscriptions(id: Int, page: Int, size: Int) = error("not used")
                override suspend fun getFollowers(id: Int, pag: Int, size: Int) = error("not used")
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLoginPagesCodeIsExchangedForTheAccessToken() {
        val store = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin.get<AuthorizationStore> { parametersOf("loginFromOnboarding") }
        // Lets the work started on creation finish before the test checks that loading is false.
        ShadowLooper.idleMainLooper()
        assertEquals(false, store.state.state.loading)
        store.dispatch(AuthorizationAction.Load("code-7", "verifier-7"))
        // Loading is already true right after the dispatch, before any looper idle.
        assertEquals(true, store.state.state.loading)
        ShadowLooper.idleMainLooper()
        // Exactly one exchange, carrying the dispatched code and verifier.
        assertEquals(listOf(listOf("realms/sso/protocol/openid-connect/token", "authorization_code", "code-7", "verifier-7")), asked)
        val shown = store.state.state
        assertEquals(listOf(false, null, "access-1", "loginFromOnboarding"), listOf(shown.loading, shown.error, shown.accessToken, shown.loginFrom))
    }
}
