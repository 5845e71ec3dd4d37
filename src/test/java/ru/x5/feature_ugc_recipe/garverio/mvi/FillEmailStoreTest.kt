/*
 * Checks the e-mail sheet's store against a fake user data source that logs every address sent to
 * updateUser and can be made to fail after logging. send sets the text and then asks for
 * verification, leaving any save queued on the main dispatcher. A malformed address is expected to
 * be rejected at once without a request. A failed save is expected to end in the ERROR result, and
 * a successful save to clear the result.
 */
package ru.x5.feature_ugc_recipe.garverio.mvi

import app.content.DefaultItems
import app.fillemail.EmailUpdateResult
import app.profile.user.CurrentUserDataSource
import content.models.Profile
import content.models.UpdateProfileDto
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
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.x5.food.DeviceTestRunner

/** The e-mail sheet of the recipe form: a well-formed address is saved to the profile; a bad one never leaves the phone. */
@RunWith(DeviceTestRunner::class)
class FillEmailStoreTest {
    /**
     * Every address that reached updateUser, refused ones included, in order.
     */
    private val sent = mutableListOf<String?>()
    private var refuse = false

    private val fakes = module {
        // The store's dispatcher is the main one, so ShadowLooper.idleMainLooper runs its pending
        // work and the test decides when the save happens.
        single<CoroutineDispatcher> { Dispatchers.Main }
        single<CurrentUserDataSource> {
            object : CurrentUserDataSource {
                override suspend fun updateUser(user: UpdateProfileDto) {
                    yield()
                    sent += user.mail
                    // Logged before the failure, so a refused save still shows up in sent.
                    if (refuse) error("HTTP 500")
                }
                /**
                 * Reads back the last address sent; last throws if sent is empty.
                 */
                override suspend fun getCurrentUser() = Profile(1, mail = sent.last(), mobilePhone = "", pdAgreement = "", permissionMarketing = false, description = "")
                override suspend fun getSubscriptionsInfo(userId: Int) = error("not used"); override suspend fun getProfile(username: String) = error("not used"); override suspend fun getSubscriptions(id: Int, page: Int, size: Int) = error("not used"); override suspend fun getFollowers(id: Int, pag: Int, size: Int) = error("not used")
            }
        }
    }

    private fun send(store: FillEmailStore, email: String): FillEmailStore {
        store.dispatch(FillEmailAction.SetEmail(email))
        store.dispatch(FillEmailAction.VerifyAndUpdateEmail)
        return store
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aBadAddressIsRefusedAtOnceAndOnlyAFailedSaveShowsTheError() {
        refuse = true
        val store = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin.get<FillEmailStore>()
        send(store, "cook@")
        // INVALID with loading off is reached without idling the looper, so the check runs before
        // any work is queued.
        assertEquals(listOf(EmailUpdateResult.INVALID, false), store.state.value.run { listOf(emailUpdateResult, loading) })
        send(store, "cook@example.org")
        // Loading is raised right away while the save waits in the looper's queue.
        assertEquals(true, store.state.value.loading)
        ShadowLooper.idleMainLooper()
        // Only the well-formed address reached the source; the malformed one never did.
        assertEquals(listOf<String?>("cook@example.org"), sent)
        assertEquals(listOf(EmailUpdateResult.ERROR, false), store.state.value.run { listOf(emailUpdateResult, loading) })
        refuse = false
        send(store, "cook@example.org")
        ShadowLooper.idleMainLooper()
        // Saved: no error on the sheet (it closes through NavDispatcher, whose channel is shared by the whole test run).
        assertEquals(listOf<String?>("cook@example.org", "cook@example.org"), sent)
        assertEquals(null, store.state.value.emailUpdateResult)
    }
}
