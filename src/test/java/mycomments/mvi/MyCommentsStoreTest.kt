/*
 * Runs the my-comments store on the app's Koin modules, with the comments API, the comment service
 * and the sign-in toggle replaced by objects that record the pages asked for and the ids deleted.
 * The test fields drive these objects: signedIn is the toggle's flow, page supplies each response,
 * and failDelete makes deletion throw. open() starts Koin and idles the main looper, so a load the
 * store starts at creation has run before the assertions.
 */
package mycomments.mvi

import app.api.CommentsApi
import app.comments4.Children
import app.comments4.CommentContent
import app.comments4.CommentDto
import app.comments4.CommentUser
import app.comments4.User
import app.comments5.CommentsData
import app.content.DefaultItems
import app.error.AppError
import app.network.api.CommentService
import app.toggle.ToggleState
import content.models.CommentRequestBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner

/** "My comments" in the profile: a signed-in user's list without deleted ones, removing one, and a failed load. */
@RunWith(DeviceTestRunner::class)
class MyCommentsStoreTest {
    /**
     * Returned as the toggle's flow itself, so setting it mid-test reaches whatever the store
     * collects from getFlow.
     */
    private val signedIn = MutableStateFlow(true)
    private val asked = mutableListOf<Int>()
    private val deleted = mutableListOf<Int>()
    private var failDelete = false
    /**
     * Three comments with a total count of 3, one of them with status deleted. The list shown
     * should therefore hold ids 1 and 3 while the total stays 3.
     */
    private var page: () -> CommentsData = { CommentsData(listOf(dto(1, "published"), dto(2, "deleted"), dto(3, "published")), 20, 1, 3) }

    private fun dto(id: Int, status: String) = CommentDto(
        CommentContent(listOf(Children(listOf(CommentUser(false, "c$id", false, false, "text", 1)), "paragraph", 1)), "document", 1),
        "", id, 7, null, "recipe", status, User("Ann", "Lee", 105, 5),
    )

    private val fakes = module {
        single<CommentsApi> {
            object : CommentsApi {
                /**
                 * Records each requested page number before answering, so asked both counts the
                 * loads and shows which page each one asked for.
                 */
                override suspend fun getMyComments(page: Int, maxPerPage: Int, authMode: AuthMode): CommentsData { asked += page; return page() }
                override suspend fun getComments(materialType: String, materialId: Int, page: Int, maxPerPage: Int, authMode: AuthMode): CommentsData = error("not used")
            }
        }
        single<CommentService> {
            object : CommentService {
                override suspend fun createComment(commentRequestBody: CommentRequestBody, authMode: AuthMode): CommentDto = error("not used")
                /**
                 * Throws before recording when failDelete is set, so deleted lists only the ids
                 * whose removal went through.
                 */
                override suspend fun deleteComment(commentId: Int, authMode: AuthMode) { if (failDelete) error("offline"); deleted += commentId }
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) { signedIn.value = enabled }
                override fun isEnabled() = signedIn.value
                override fun getFlow(): StateFlow<Boolean> = signedIn
            }
        }
    }

    private fun open(): MyCommentsStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        // The test module is listed after the app's modules so that its definitions take the place
        // of theirs.
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get<MyCommentsStore>().also { ShadowLooper.idleMainLooper() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSignedInUsersCommentsShowWithoutDeletedOnesAndARemovedOneIsMarkedDeleted() {
        val store = open()
        assertEquals(listOf(1), asked)
        val shown = store.state.state
        // The total comes from the response rather than the filtered list, so it stays 3 while one
        // comment is hidden.
        assertEquals(listOf(false, null, 3), listOf(shown.isLoading, shown.error, shown.pageState.totalCount))
        assertEquals(listOf(1, 3), shown.pageState.entities.map { it.id })

        store.selectComment(shown.pageState.entities[0])
        store.removeSelectedComment()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(1), deleted)
        assertEquals(listOf(true, false), store.state.state.pageState.entities.map { it.isDeleted })
        // Removing again with no new selection returns null, so the earlier selection does not
        // survive the removal.
        assertEquals(null, store.removeSelectedComment())

        // A failed removal keeps the comment and drops its "deleting" mark.
        failDelete = true
        store.selectComment(store.state.state.pageState.entities[1])
        store.removeSelectedComment()
        ShadowLooper.idleMainLooper()
        val kept = store.state.state.pageState.entities[1]
        assertEquals(listOf(false, false), listOf(kept.isDeleted, kept.isDeleting))
    }

    @Test
    fun nothingLoadsSignedOutAndAFailedLoadShowsTheError() {
        signedIn.value = false
        // Every load now throws, so the load that starts after sign-in must surface an error.
        page = { error("HTTP 404") }
        val store = open()
        // While signed out the store asks for nothing; the first page is requested only once the
        // flow turns true and the looper runs.
        assertEquals(emptyList<Int>(), asked)
        signedIn.value = true
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(1), asked)
        assertEquals(listOf(false, AppError.NotFoundFailure.missing), listOf(store.state.state.isLoading, store.state.state.error))
    }
}
