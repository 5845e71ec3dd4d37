/*
 * Opens the profile graph through AppScreen with fakes for the user source, the sign-in toggle,
 * the auth API and the config. The signedIn flow starts as true, so the tab shows a signed-in
 * user's menu even though loading the user fails. Signing out goes through the fake toggle and
 * logout, which the test watches through signedIn and loggedOut. The config is written into shared
 * preferences before ConfigRepositoryImpl reads them, which turns on the rate-app row. The other
 * tests check the routes and intents that the menu rows open.
 */
package app.profile

import android.content.Intent
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.navigation2.NavGraph
import app.navigation2.Route
import app.profile.user.CurrentUserDataSource
import app.toggle.ToggleState
import auth.AuthApi
import content.models.Profile
import content.models.UpdateProfileDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner
import testhost.AppScreen
import xj0.Auth

/**
 * The profile tab's second menu list of a signed-in user: signing out, the legal documents, rating
 * the app and writing to support.
 */
@RunWith(DeviceTestRunner::class)
class ProfileTabTest {
    /**
     * Shared by the fake ToggleState for its value, setter and flow, so a sign-out is seen both by
     * the screen and by the test.
     */
    private val signedIn = MutableStateFlow(true)
    /**
     * Each logout call adds its URL here; one entry means one logout request.
     */
    private val loggedOut = mutableListOf<String>()

    // In-app review and its profile entry (passive feedback) on, as the remote config gives them.
    private val config = """{"android":{"in_app_review":{"google_play":{"active":true,"passive_feedback":{"active":true},"triggers":[]}}}}"""

    private val fakes = module {
        single<CurrentUserDataSource> {
            object : CurrentUserDataSource {
                /**
                 * Loading the user fails, but the menu still appears, since open() waits only for
                 * the exit row.
                 */
                override suspend fun getCurrentUser(): Profile = error("HTTP 404")
                override suspend fun getSubscriptionsInfo(userId: Int) = Result.failure<Nothing>(IllegalStateException("not used"))
                override suspend fun updateUser(user: UpdateProfileDto) = error("not used")
                override suspend fun getProfile(username: String) = error("not used")
                override suspend fun getSubscriptions(id: Int, page: Int, size: Int) = error("not used")
                override suspend fun getFollowers(id: Int, pag: Int, size: Int) = error("not used")
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) { signedIn.value = enabled }
                override fun isEnabled() = signedIn.value
                override fun getFlow(): StateFlow<Boolean> = signedIn
            }
        }
        single<AuthApi> {
            object : AuthApi {
                /**
                 * Records the call and returns normally, so the sign-out can go on to turn off the
                 * toggle.
                 */
                override suspend fun logout(url: String, refreshToken: String, clientId: String) { loggedOut += url }
                override suspend fun refreshToken(url: String, refreshToken: String, grantType: String, clientId: String): Auth = error("not used")
                override suspend fun getTokenByCode(url: String, scope: String, grantType: String, authCode: String, codeVerifier: String, clientId: String, redirectUri: String): Auth =
                    error("not used")
            }
        }
        single<ConfigRepository> {
            // Mode 0 is Context.MODE_PRIVATE; the preference file is kept apart for this test.
            val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("profile-tab-config", 0)
            // commit() writes synchronously, so the config is already stored when the repository
            // is built on the next line.
            prefs.edit().putString("configDTO", config).commit()
            ConfigRepositoryImpl(prefs, get(), get())
        }
    }

    @After
    fun tearDown() = AppScreen.close()

    /**
     * Waiting for the exit row means the signed-in menu is on screen before any click.
     */
    private fun open() = AppScreen(fakes, NavGraph.ProfileGraph.name).also { it.idle { it.find(tag = "ProfileExit") != null } }

    @Test
    fun theSignOutRowSignsTheUserOut() {
        val screen = open()
        screen.click(tag = "ProfileExit")
        // Waits for the toggle to turn off; the asserts then check one logout call and that the
        // exit row has gone.
        screen.idle { !signedIn.value }
        assertEquals(1, loggedOut.size)
        assertEquals(false, signedIn.value)
        assertEquals(null, screen.find(tag = "ProfileExit"))
    }

    @Test
    fun theLegalDocumentsOpenFromTheMenu() {
        val screen = open()
        screen.click(tag = "ProfileJuristicDocs")
        // Each row's click moves the route at once, so the route is checked straight after the
        // click.
        assertEquals(Route.JuristicDocuments.path, screen.route)
        screen.click(tag = "ProfileUserAgreement")
        assertEquals(Route.Web.path, screen.route)
    }

    @Test
    fun rateTheAppOpensTheStoreAndSupportOpensAMail() {
        val screen = open()
        // The rate row depends on the config, so the test waits for it separately.
        screen.idle { screen.find(tag = "ProfileRateApp") != null }
        val application = shadowOf(RuntimeEnvironment.getApplication())
        screen.click(tag = "ProfileRateApp")
        assertEquals(Intent.ACTION_VIEW, application.nextStartedActivity?.action)

        screen.click(tag = "ProfileHelpdesk")
        val chooser = application.nextStartedActivity
        // The support mail is wrapped in a chooser, and the mail intent is read from the chooser's
        // EXTRA_INTENT.
        val mail = chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:"), listOf(mail?.action, mail?.data.toString()))
    }
}
