/*
 * Starts Koin with the default definitions plus a fake CurrentUserDataSource that returns one
 * profile and a ToggleState that starts signed in. It gets a ProfileStore with a
 * DefaultStateLogger, dispatches Load and checks the outcome. Idling alone may not catch work that
 * finishes off the main looper, so the test alternates idling with short sleeps until isSuccess
 * turns true or 200 rounds pass. It then waits briefly for an event, to show the load produced
 * none.
 */
package ru.x5.feature_profile.impl.mvi

import android.os.Looper
import app.content.DefaultItems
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

/**
 * The profile tab of a signed-in user in the main process: the load logs the user's id through
 * Firebase.analytics, which needs the default FirebaseApp that the manifest's FirebaseInitProvider
 * sets up from the google-services values.
 */
@RunWith(DeviceTestRunner::class)
class ProfileLoadTest {
    private val fakes = module {
        single<CurrentUserDataSource> {
            object : CurrentUserDataSource {
                /**
                 * The profile the load reads; x5id 77 is what the test expects in the state
                 * afterwards.
                 */
                override suspend fun getCurrentUser() = Profile(
                    id = 7, firstName = "Анна", mobilePhone = "79990000000", pdAgreement = "2024-01-01",
                    permissionMarketing = false, x5id = 77, description = "",
                )
                /**
                 * Only getCurrentUser is meant to be reached; the other members fail if called.
                 */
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
                 * Starts true, so the store sees a signed-in user.
                 */
                private val signedIn = MutableStateFlow(true)
                override fun setEnabled(enabled: Boolean) { signedIn.value = enabled }
                override fun isEnabled() = signedIn.value
                override fun getFlow(): StateFlow<Boolean> = signedIn
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSignedInUsersProfileLoadsWithoutAnError() {
        val store: ProfileStore = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin.get { parametersOf(DefaultStateLogger<ProfileState>()) }

        store.dispatch(ProfileAction.Load)
        var waited = 0
        // Up to 200 rounds of idling plus a 10 ms sleep, about two seconds, ending early once the
        // load succeeds.
        while (!store.state.value.isSuccess && waited++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // No event within 500 ms: a successful load emits none, and first() under the timeout
        // returns null instead of hanging.
        assertEquals(null, runBlocking { withTimeoutOrNull(500) { store.effects.eventFlow.first() } })
        // The pair holds the success flag and the x5id copied from the profile, 77.
        assertEquals(true to 77, store.state.value.isSuccess to store.state.value.x5id)
    }
}
