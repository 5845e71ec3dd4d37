/*
 * Builds CoverEditStore directly, with a CurrentUserRepository object and a ProfileUiEvent
 * recorder. It runs the store's Main work on a StandardTestDispatcher and drives it through
 * CoverEditEventHandler. The default covers are 1, 2 and 3 and the profile's cover is 2. setCover
 * records the id and then returns a failure. Nothing queued on the dispatcher runs until the
 * scheduler is advanced, so the test can check state both before and after the save finishes.
 */
package app.changecover

import app.analytics2.ProfileUiEvent
import app.network4.PageState
import app.social.CurrentUser
import app.social.Follower
import app.social.Subscription
import app.social.SubscriptionsInfo
import app.social.UGCRecipe
import content.models.Image
import currentuser.CurrentUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile's change-cover screen: pick a cover, save it, see the error dialog when saving fails. */
@RunWith(RobolectricTestRunner::class)
class CoverEditStoreTest {
    /**
     * Queues coroutines instead of running them, so each step runs only at advanceUntilIdle.
     */
    private val dispatcher = StandardTestDispatcher()
    /**
     * Every id passed to setCover, in call order.
     */
    private val saved = mutableListOf<Int?>()
    /**
     * Every analytics event the store sends.
     */
    private val tracked = mutableListOf<ProfileUiEvent.UiEvent>()

    private val repository = object : CurrentUserRepository {
        // Returned in the order 1, 2, 3; the test expects the store to move the profile's cover 2
        // to the front.
        override suspend fun getDefaultCovers(): Result<List<Image>> = Result.success(listOf(Image(1, "a"), Image(2, "b"), Image(3, "c")))
        // The profile whose Image(2, "b") is the cover the store starts with selected.
        override suspend fun getProfile(forceRefresh: Boolean, withSubscriptionsInfo: Boolean): Result<CurrentUser> = Result.success(
            CurrentUser(null, null, null, null, null, "", "", false, null, 7, null, Image(2, "b"), "", null, null),
        )
        override suspend fun setCover(coverId: Int?): Result<Unit> {
            saved += coverId
            // Fails on every call after recording the id, which is what drives the error dialog.
            return Result.failure(IllegalStateException("offline"))
        }
        // The remaining members throw IllegalStateException if the store calls them.
        override fun adjustCounter(delta: Int) = error("not used")
        override suspend fun updateProfile(nickname: String, bgId: Int?, coverId: Int?): Result<Unit> = error("not used")
        override suspend fun updateEmail(email: String): Result<Unit> = error("not used")
        override suspend fun setAvatar(avatarId: Int?): Result<Unit> = error("not used")
        override suspend fun clearProfile() = error("not used")
        override suspend fun getDefaultAvatars(): Result<List<Image>> = error("not used")
        override suspend fun getUGCRecipes(pageState: PageState<UGCRecipe>): Result<PageState<UGCRecipe>> = error("not used")
        override suspend fun getSubscriptions(userId: Int, pageState: PageState<Subscription>): Result<PageState<Subscription>> = error("not used")
        override suspend fun getFollowers(userId: Int, pageState: PageState<Follower>): Result<PageState<Follower>> = error("not used")
        override fun observeLocalState(): Flow<CurrentUser?> = error("not used")
        override fun observeLocalEvents(): Flow<SubscriptionsInfo?> = error("not used")
        override fun observeLocalPages(): Flow<Int> = error("not used")
        override fun evictPage(page: Int) = error("not used")
    }

    /**
     * Set before the store is created, so its Main work runs on `dispatcher`.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aNewCoverShowsSaveAndAFailedSaveRaisesTheDialogUntilDismissed() {
        // As ProfileModules builds them: the store and the screen's action handler.
        val store = CoverEditStore(repository, object : ProfileUiEvent { override fun onEvent(event: ProfileUiEvent.UiEvent) { tracked += event } })
        // Each action goes through the handler, with the store passed in.
        val handler: ActionHandler = CoverEditEventHandler()
        // Runs the store's initial loading of the covers and the profile.
        dispatcher.scheduler.advanceUntilIdle()
        // Reads the current state on each call, because the state changes after every action.
        val state = { store.store.state }
        // The user's cover comes first and is the selection; picking it again offers no save.
        assertEquals(listOf(2, 1, 3), state().covers.map { it.id })
        handler.handle(store, CoverAction.OnCoverClick(2))
        assertFalse(state().isShowSaveButton)
        handler.handle(store, CoverAction.OnCoverClick(3))
        assertTrue(state().isShowSaveButton)
        assertFalse(state().isButtonLoading)

        // In this handler, OnCloseClick is the action that starts saving the selected cover 3.
        handler.handle(store, CoverAction.OnCloseClick.INSTANCE)
        // The loading flag is set before the dispatcher runs, while the dialog is not shown yet.
        assertTrue(state().isButtonLoading)
        assertFalse(state().isShowSaveErrorDialog)
        // Runs the queued setCover call and its failure handling.
        dispatcher.scheduler.advanceUntilIdle()
        assertEquals(listOf<Int?>(3), saved)
        // Exactly one event is tracked across the whole flow.
        assertEquals(1, tracked.size)
        assertTrue(state().isShowSaveErrorDialog)
        assertFalse(state().isButtonLoading)

        // OnShareClick is the action that dismisses the error dialog.
        handler.handle(store, CoverAction.OnShareClick.INSTANCE)
        assertFalse(state().isShowSaveErrorDialog)
    }
}
