/*
 * Opens the profile graph with a signed-in fake toggle and a user source whose getProfile records
 * each request and returns no images. The test then navigates to the avatar picker, waits for its
 * request and back button, and presses back. It checks that the route returns to the profile and
 * that "default_avatar" was requested exactly once, so going back made no further request.
 */
package app.profile.avatar

import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.profile.user.CurrentUserDataSource
import app.toggle.ToggleState
import content.models.Image
import content.models.Profile
import content.models.UpdateProfileDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import ru.x5.food.DeviceTestRunner
import testhost.AppScreen

/** The avatar picker's back arrow leaves the screen (it reloaded the avatars instead). */
@RunWith(DeviceTestRunner::class)
class ChangeAvatarScreenTest {
    /**
     * Each getProfile call adds its username here, so the count of avatar loads can be checked.
     */
    private val asked = mutableListOf<String>()

    private val fakes = module {
        single<CurrentUserDataSource> {
            object : CurrentUserDataSource {
                /**
                 * Loading the user fails; the picker needs only getProfile and the toggle.
                 */
                override suspend fun getCurrentUser(): Profile = error("HTTP 404")
                override suspend fun getSubscriptionsInfo(userId: Int) = Result.failure<Nothing>(IllegalStateException("not used"))
                override suspend fun updateUser(user: UpdateProfileDto) = error("not used")
                /**
                 * An empty list leaves the picker with no avatars, which is enough for it to show
                 * its back button.
                 */
                override suspend fun getProfile(username: String): List<Image> { asked += username; return emptyList() }
                override suspend fun getSubscriptions(id: Int, page: Int, size: Int) = error("not used")
                override suspend fun getFollowers(id: Int, pag: Int, size: Int) = error("not used")
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun isEnabled() = true
                /**
                 * Always enabled, so the profile graph behaves as if the user is signed in.
                 */
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
            }
        }
    }

    @After
    fun tearDown() = AppScreen.close()

    @Test
    fun theBackArrowLeavesThePicker() {
        val screen = AppScreen(fakes, NavGraph.ProfileGraph.name)
        NavDispatcher.navigateTo(Route.ChangeAvatarScreen.path)
        // Waits for both the avatar request and the back button, so the press happens after the
        // picker has loaded.
        screen.idle { asked.isNotEmpty() && screen.find(tag = "AppBarBackButton") != null }
        assertEquals(Route.ChangeAvatarScreen.path, screen.route)
        screen.click(tag = "AppBarBackButton")
        assertEquals(Route.Profile.path, screen.route)
        // A single entry shows that pressing back led to no second request.
        assertEquals(listOf("default_avatar"), asked)
    }
}
