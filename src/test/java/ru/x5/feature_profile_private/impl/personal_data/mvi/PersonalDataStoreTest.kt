/*
 * Starts Koin with profile.di.module plus fakes for the user repository, config, toggle and
 * service initializer, gets a PersonalDataStore with a StateListener, then loads and checks what
 * the personal-data screen shows. load() dispatches PersonalDataAction.Load, idles the main looper
 * and returns the state, so each call is a complete load. The repository's answer comes from the
 * user lambda, which a test sets after open() and may change between loads. The listener records
 * every action in actions and the initializer records each log call in logged, so a test can check
 * the error action and the id logged on success.
 */
package ru.x5.feature_profile_private.impl.personal_data.mvi

import android.content.Context
import android.os.Looper
import app.analytics2.ServiceInitializer
import app.config.ConfigRepository
import app.config2.AppConfig
import app.network4.PageState
import app.social.CurrentUser
import app.social.Follower
import app.social.Subscription
import app.social.SubscriptionsInfo
import app.social.UGCRecipe
import app.toggle.ToggleState
import app.ui4.MviAction
import app.ui4.StateListener
import content.models.Image
import currentuser.CurrentUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import personaldata.PersonalDataError
import personaldata.PersonalDataState

/** "Personal data": the profile shown with a formatted phone, birthday and gender text; a failed load is an error. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataStoreTest {
    /**
     * Each ServiceInitializer.log call, written as tag=message.
     */
    private val logged = mutableListOf<String>()
    private val actions = mutableListOf<MviAction>()
    /**
     * Throws until a test sets it, so a load before that fails.
     */
    private var user: () -> CurrentUser = { error("not set") }

    private val repository = object : CurrentUserRepository {
        // Suspends once, as the real repository (withContext) does.
        override suspend fun getProfile(forceRefresh: Boolean, withSubscriptionsInfo: Boolean) = runCatching { yield(); user() }
        // Every member other than getProfile fails if called.
        override suspend fun getSubscriptions(userId: Int, pageState: PageState<Subscription>): Result<PageState<Subscription>> = error("not used")
        override fun observeLocalPages(): Flow<Int> = error("not used")
        override suspend fun updateProfile(nickname: String, bgId: Int?, coverId: Int?): Result<Unit> = error("not used")
        override suspend fun updateEmail(email: String): Result<Unit> = error("not used")
        override suspend fun setCover(coverId: Int?): Result<Unit> = error("not used")
        override suspend fun setAvatar(avatarId: Int?): Result<Unit> = error("not used")
        override suspend fun clearProfile() = error("not used")
        override suspend fun getDefaultAvatars(): Result<List<Image>> = error("not used")
        override suspend fun getDefaultCovers(): Result<List<Image>> = error("not used")
        override suspend fun getUGCRecipes(pageState: PageState<UGCRecipe>): Result<PageState<UGCRecipe>> = error("not used")
        override suspend fun getFollowers(userId: Int, pageState: PageState<Follower>): Result<PageState<Follower>> = error("not used")
        override fun adjustCounter(delta: Int) = error("not used")
        override fun observeLocalState(): Flow<CurrentUser?> = error("not used")
        override fun observeLocalEvents(): Flow<SubscriptionsInfo?> = error("not used")
        override fun evictPage(page: Int) = error("not used")
    }

    private fun open(): PersonalDataStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            profile.di.module,
            module {
                single<CurrentUserRepository> { repository }
                // config is a StateFlow holding null.
                single<ConfigRepository> { object : ConfigRepository { override val config: StateFlow<AppConfig?> = MutableStateFlow(null) } }
                single<ToggleState> {
                    object : ToggleState {
                        override fun setEnabled(enabled: Boolean) = error("not used")
                        /**
                         * Always enabled.
                         */
                        override fun isEnabled() = true
                        override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                    }
                }
                single<ServiceInitializer> {
                    object : ServiceInitializer {
                        /**
                         * Records the call instead of logging it anywhere.
                         */
                        override fun log(tag: String, message: String) { logged += "$tag=$message" }
                        override fun initialize(context: Context, androidId: String, saveFid: (String) -> Unit) = Unit
                        override suspend fun initAdvertisingId(context: Context) = Unit
                    }
                }
            },
        )
    }.koin.get {
        parametersOf(object : StateListener<PersonalDataState> {
            // Every action the store passes to the listener, in order; the failure test reads the
            // last one.
            override fun onStateChanged(state: MviAction) { actions += state }
            override fun onTransition(event: PersonalDataState, change: StateListener.StateChange) = Unit
            override fun onError(event: PersonalDataState, error: Throwable) = Unit
        })
    }

    /**
     * Dispatch, idle, read: the repository's yield means the load finishes only when the looper
     * runs.
     */
    private fun PersonalDataStore.load(): PersonalDataState {
        dispatch(PersonalDataAction.Load)
        shadowOf(Looper.getMainLooper()).idle()
        return state.value
    }

    /**
     * A fixed user with birthday 1990-05-17 and phone 79991234567; only the gender varies between
     * loads.
     */
    private fun person(gender: String?) =
        CurrentUser("1990-05-17", "Anna", gender, "Ivanova", "a@b.c", "79991234567", "", false, 77, 5, Image(1, "/a.jpg"), null, "", null, "anna")

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProfileIsShownWithFormattedPhoneBirthdayAndGender() {
        val store = open()
        // Set after open() but before the load, since user is read only inside getProfile.
        user = { person("female") }
        val shown = store.load()
        // The 11-digit 79991234567 becomes +7 (999) 123-45-67: the leading 7 as the country code,
        // then 999 in brackets, then groups of 3, 2 and 2 digits.
        assertEquals("+7 (999) 123-45-67", shown.phone)
        // The ISO date 1990-05-17 is shown day first, as 17.05.1990.
        assertEquals("17.05.1990", shown.birthday)
        // female maps to the Russian word for female, male maps to its male counterpart, and any
        // other value maps to null, as checked below.
        assertEquals("Женский", shown.gender)
        assertEquals(listOf("Anna", "Ivanova", "anna", "a@b.c", "/a.jpg", 77, 5), listOf(shown.firstName, shown.lastName, shown.nickname, shown.email, shown.avatarUrl, shown.x5id, shown.id))
        assertEquals(true, shown.isSuccess)
        // A successful load logs the user's x5id once, as x5id=77.
        assertEquals(listOf("x5id=77"), logged)

        user = { person("male") }
        // Loading again on the same store rereads user, so each gender is a fresh load.
        assertEquals("Мужской", store.load().gender)
        user = { person("other") }
        // An unknown gender value shows no text.
        assertEquals(null, store.load().gender)
    }

    @Test
    fun aFailedLoadEndsInAnErrorAndNoData() {
        val store = open()
        // The repository's runCatching turns this throw into a failed Result.
        user = { error("HTTP 404") }
        val state = store.load()
        assertEquals(false, state.isSuccess)
        assertEquals(false, state.loading)
        // The last action passed to the listener is an Error.
        assertEquals(true, actions.last() is PersonalDataAction.Error)
        // The error also goes out on errorFlow as a PersonalDataError within one second.
        assertEquals(true, runBlocking { withTimeoutOrNull(1_000) { store.errorFlow.eventFlow.first() } } is PersonalDataError)
        // Nothing is logged when the load fails.
        assertEquals(emptyList<String>(), logged)
    }

}
