/*
 * Runs the app's screen host with Koin fakes for the sign-in toggle, the current-user source and
 * the user and subscriptions APIs, so the test drives sign-in through one state flow and sees
 * every subscribe call. The test opens the public profile of user 7 and clicks subscribe while
 * signed out. It then sets the flow to signed in, returns to the profile and waits for a subscribe
 * for 7 to be recorded. The fakes share the signedIn flow and the subscribed list with the test
 * body, and getUserProfile reads subscribed, so the follow flag follows earlier subscribe calls.
 */
package app.profile.single

import app.api.SubscriptionsApi
import app.api.UserApi
import app.author.model.AuthorTiles
import app.materials.UserMaterialsResponse
import app.model.subscriptions.FollowersListResponse
import app.model.subscriptions.SubscriptionsInfoResponse
import app.model.subscriptions.SubscriptionsListResponse
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.profile.user.CurrentUserDataSource
import app.toggle.ToggleState
import content.models.MaterialTiles
import content.models.Profile
import content.models.UpdateProfileDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import profile.UserProfileResponse
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner
import testhost.AppScreen

/** A signed-out user taps "subscribe" on an author's public profile, signs in, and follows the author. */
@RunWith(DeviceTestRunner::class)
class ProfilePublicFollowTest {
    /**
     * Sign-in state shared by the fake toggle and the test. The test sets it to true to end the
     * sign-in, and the toggle's flow passes that change on to anything collecting it.
     */
    private val signedIn = MutableStateFlow(false)
    /**
     * User ids passed to the fake subscribe, in call order, with duplicates kept. The final
     * assertion of exactly [7] therefore also checks that the subscribe ran only once.
     */
    private val subscribed = mutableListOf<Int>()

    /**
     * Koin module handed to AppScreen. Each single returns an anonymous object, and the members
     * this scenario should not reach throw through error.
     */
    private val fakes = module {
        single<ToggleState> {
            object : ToggleState {
                /**
                 * setEnabled writes straight into signedIn, so a change made by app code and one
                 * made by the test land in the same flow.
                 */
                override fun setEnabled(enabled: Boolean) { signedIn.value = enabled }
                override fun isEnabled() = signedIn.value
                override fun getFlow(): StateFlow<Boolean> = signedIn
            }
        }
        single<CurrentUserDataSource> {
            object : CurrentUserDataSource {
                /**
                 * Always throws, so any code that loads the current user gets a failure rather
                 * than a profile.
                 */
                override suspend fun getCurrentUser(): Profile = error("HTTP 404")
                override suspend fun getSubscriptionsInfo(userId: Int) = Result.failure<Nothing>(IllegalStateException("not used"))
                override suspend fun updateUser(user: UpdateProfileDto) = error("not used")
                override suspend fun getProfile(username: String) = error("not used")
                override suspend fun getSubscriptions(id: Int, page: Int, size: Int) = error("not used")
                override suspend fun getFollowers(id: Int, pag: Int, size: Int) = error("not used")
            }
        }
        single<UserApi> {
            object : UserApi {
                /**
                 * isFollow is worked out on each call from subscribed, so a profile loaded after
                 * the subscribe reports the author as followed. The counts stay fixed at 4
                 * followers and 0 subscriptions.
                 */
                override suspend fun getUserProfile(userId: Int, authMode: AuthMode) =
                    UserProfileResponse(followersCount = 4, subscriptionsCount = 0, isFollow = userId in subscribed, id = userId, firstName = "Ann", description = "")
                override suspend fun getUserMaterials(userId: Int, materialType: String, page: Int?, maxPerPage: Int?, authMode: AuthMode) = UserMaterialsResponse()
                override suspend fun getMySubscriptionsMaterials(materialTypes: List<String>?, page: Int, maxPerPage: Int, sortBy: String?, authMode: AuthMode): MaterialTiles =
                    error("not used")
                override suspend fun getFollowers(userId: Int, page: Int?, maxPerPage: Int?, authMode: AuthMode): FollowersListResponse = error("not used")
                override suspend fun getSubscriptions(userId: Int, page: Int?, maxPerPage: Int?, authMode: AuthMode): SubscriptionsListResponse = error("not used")
                override suspend fun getPopularAuthors(filterBySubscription: Boolean, authMode: AuthMode): AuthorTiles = error("not used")
            }
        }
        single<SubscriptionsApi> {
            object : SubscriptionsApi {
                override suspend fun getSubscriptionsInfo(userId: Int, authMode: AuthMode): SubscriptionsInfoResponse = error("not used")
                /**
                 * The only place subscribed grows. authMode is ignored.
                 */
                override suspend fun subscribe(userId: Int, authMode: AuthMode) { subscribed += userId }
                override suspend fun unsubscribe(userId: Int, authMode: AuthMode) = error("not used")
            }
        }
    }

    /**
     * Closes the screen host after the test, so a later test starts a new one.
     */
    @After
    fun tearDown() = AppScreen.close()

    @Test
    fun aSubscribeClickThatStartedSignInFollowsTheAuthorOnceSignedIn() {
        // Starts the host on the profile graph with the fakes, then routes to the public profile
        // of user 7.
        val screen = AppScreen(fakes, NavGraph.ProfileGraph.name)
        NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(7))
        // Waits until the button exists before clicking, because the profile is composed after
        // navigation.
        screen.idle { screen.find(tag = "ProfilePublicSubscribeButton") != null }
        screen.click(tag = "ProfilePublicSubscribeButton")
        // While signed out, the click must not subscribe yet.
        assertEquals(emptyList<Int>(), subscribed)

        // The sign-in ends: the user is signed in and back on the author's profile.
        signedIn.value = true
        // If the click moved away from the profile, a back step brings the user back to it. If the
        // route is still the profile, no back step is taken.
        if (screen.route != Route.ProfilePublic.path) NavDispatcher.navigateBack()
        // Waits for the deferred subscribe, which must happen without a second click.
        screen.idle { subscribed.isNotEmpty() }
        assertEquals(Route.ProfilePublic.path, screen.route)
        // Exactly one subscribe, for id 7.
        assertEquals(listOf(7), subscribed)
    }
}
