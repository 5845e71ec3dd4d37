/*
 * Starts Koin with the default definitions plus a CurrentUserDataSource whose getCurrentUser
 * always throws and a ToggleState backed by the test's own signedIn flow, gets a ProfileStore and
 * dispatches Load twice. send() dispatches an action, then idles the main looper in rounds with
 * short sleeps until done accepts the state or 200 rounds pass. The first load, made signed in,
 * must emit a not-found error event. After signedIn turns false, the second load must emit nothing
 * within half a second.
 */
package ru.x5.feature_profile.impl.mvi

import android.os.Looper
import app.content.DefaultItems
import app.error.AppError
import app.profile.impl.ProfileState
import app.profile.user.CurrentUserDataSource
import app.toggle.ToggleState
import app.ui4.DefaultStateLogger
import content.models.Profile
import content.models.UpdateProfileDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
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
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner

/** The profile tab: a failed profile load is reported, to a signed-in user only. */
@RunWith(DeviceTestRunner::class)
class ProfileStoreTest {
    /**
     * Held by the test, not by the fake, so the test can sign the user out between loads.
     */
    private val signedIn = MutableStateFlow(true)

    private val fakes = module {
        single<CurrentUserDataSource> {
            object : CurrentUserDataSource {
                /**
                 * Every profile load fails with an HTTP 404 message.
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
                /**
                 * Writes go to the test's flow, so the store and the test see the same value.
                 */
                override fun setEnabled(enabled: Boolean) { signedIn.value = enabled }
                override fun isEnabled() = signedIn.value
                override fun getFlow(): StateFlow<Boolean> = signedIn
            }
        }
    }

    private fun open(): ProfileStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get { parametersOf(DefaultStateLogger<ProfileState>()) }

    /**
     * Returns early once done accepts the state; otherwise it waits the full 200 rounds of about
     * 10 ms each.
     */
    private fun ProfileStore.send(action: ProfileAction, done: (ProfileState) -> Boolean) {
        dispatch(action)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailedLoadIsReportedOnlyToASignedInUser() {
        val store = open()
        // done is always false, so send waits every round, giving the load and its event time to
        // happen.
        store.send(ProfileAction.Load) { false }
        // A signed-in failure is delivered as an error event carrying
        // AppError.NotFoundFailure.missing.
        assertEquals(ProfileEvent.Error(AppError.NotFoundFailure.missing), runBlocking { withTimeoutOrNull(1_000) { store.effects.eventFlow.first() } })
        // The failed load leaves isSuccess false.
        assertEquals(false, store.state.value.isSuccess)

        // Signing out changes the same flow the ToggleState fake returns.
        signedIn.value = false
        store.send(ProfileAction.Load) { false }
        // Signed out, the same failing load emits no event within 500 ms.
        assertEquals(null, runBlocking { withTimeoutOrNull(500) { store.effects.eventFlow.first() } })
    }
}
