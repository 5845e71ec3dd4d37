package app.comments2

import analyticsevents.AnalyticsEvent2
import android.os.Looper
import app.analytics2.CommentEventListener
import app.analytics2.UgcPolicyAnalytics
import app.api.CommentsApi
import app.comments4.Children
import app.comments4.CommentContent
import app.comments4.CommentDto
import app.comments4.CommentUser
import app.comments4.User
import app.comments5.CommentsData
import app.di.feature.FeatureModule
import app.error.AppError
import app.network.api.CommentService
import app.toggle.UserIdsManager
import author.blocking.domain.ObserveAuthorBlockingUseCase
import author.blocking.repository.AuthorBlockingRepository
import content.models.CommentRequestBody
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.auth.AuthMode
import result2.Outcome

/** A material's comments: the first page with the user's own marked, posting one, and how failures show. */
@RunWith(RobolectricTestRunner::class)
class CommentsStoreTest {
    /**
     * Each creation as "type id text", recorded before the rejection check so rejected texts
     * appear too, and each successful deletion as "delete id".
     */
    private val sent = mutableListOf<String>()
    private val asked = mutableListOf<String>()
    private var failDelete = false
    /**
     * Starts completed, so loads return at once; a test swaps in an incomplete one to hold the
     * first page until it completes it.
     */
    private var held = CompletableDeferred(Unit)
    /**
     * Comment 1 by user 5 and comment 2 by user 9; "second " carries a trailing blank, yet the
     * test expects "second" on screen.
     */
    private var page: () -> CommentsData = { CommentsData(listOf(dto(1, "first", 5), dto(2, "second ", 9)), 10, 1, 2) }

    /**
     * userId fills the User's last field and 100 + userId its third; every comment is on recipe 7.
     */
    private fun dto(id: Int, text: String, userId: Int) = CommentDto(
        CommentContent(listOf(Children(listOf(CommentUser(false, text, false, false, "text", 1)), "paragraph", 1)), "document", 1),
        "2024-01-01", id, 7, null, "recipe", "published", User("Ann", "Lee", 100 + userId, userId),
    )

    private val datamart = object : CommentsApi {
        override suspend fun getComments(materialType: String, materialId: Int, page: Int, maxPerPage: Int, authMode: AuthMode): CommentsData {
            asked += "$materialType $materialId $page"
            // Suspends here until held completes, letting a test act while the load is pending.
            held.await()
            return page()
        }
        override suspend fun getMyComments(page: Int, maxPerPage: Int, authMode: AuthMode): CommentsData = error("not used")
    }
    private val service = object : CommentService {
        override suspend fun createComment(commentRequestBody: CommentRequestBody, authMode: AuthMode): CommentDto {
            // The text is read from the first paragraph's first child, the only place the store
            // puts it.
            val text = commentRequestBody.content.children[0].comments[0].content
            sent += "${commentRequestBody.materialType} ${commentRequestBody.materialId} $text"
            // Thrown after recording; the test expects the store to map this to
            // SpamCommentFailure.detected.
            if (text.contains("fail")) error("HTTP 400")
            // A created comment comes back as id 3 by user 5, so it counts as the user's own.
            return dto(3, text, 5)
        }
        override suspend fun deleteComment(commentId: Int, authMode: AuthMode) {
            // Throws before recording, so a failed deletion leaves sent unchanged.
            if (failDelete) error("offline")
            sent += "delete $commentId"
        }
    }

    private fun open(): CommentsStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            FeatureModule.getModule(),
            module {
                single<CommentsApi> { datamart }
                single<CommentService> { service }
                single<UserIdsManager> {
                    object : UserIdsManager {
                        override fun setCount(count: Int?, sequenceNumber: Int) = Unit
                        /**
                         * 5 is comment 1's author, which is why comment 1 is expected with isMine
                         * true.
                         */
                        override fun getCount(): Int = 5
                        override fun reset() = Unit
                    }
                }
                single<CommentEventListener> {
                    object : CommentEventListener {
                        override fun onAdClicked(event: AnalyticsEvent2) = Unit
                        override fun onAdClosed(event: AnalyticsEvent2) = Unit
                        override fun onAdLoaded(event: AnalyticsEvent2) = Unit
                    }
                }
                single<UgcPolicyAnalytics> { object : UgcPolicyAnalytics { override fun onEvent(event: UgcPolicyAnalytics.ReportEvent) = Unit } }
                single<ObserveAuthorBlockingUseCase> {
                    object : ObserveAuthorBlockingUseCase { override suspend fun observe(onChange: suspend (authorId: Int, isBlocked: Boolean) -> Unit) = Unit }
                }
                single<AuthorBlockingRepository> {
                    object : AuthorBlockingRepository {
                        override suspend fun blockAuthor(userId: Int) = error("not used")
                        override suspend fun unblockAuthor(userId: Int) = error("not used")
                        override fun observeBlockedAuthors(): Flow<Outcome> = error("not used")
                    }
                }
            },
        )
    }.koin.get { parametersOf(7, "recipe") }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null if no effect arrives within 1 s.
     */
    private fun CommentsStore.nextEffect() = runBlocking { withTimeoutOrNull(1_000) { effects.eventFlow.first() } }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFirstPageIsShownAndASentCommentGoesOnTop() {
        val store = open()
        // Replaced after open but before start, so the first load suspends in getComments.
        held = CompletableDeferred()
        store.start(isRefresh = false)
        // Text typed before the first page arrives stays.
        store.updateInput("hi")
        held.complete(Unit)
        idle()
        val shown = store.stateStore.state
        assertEquals("hi", shown.inputValue)
        // One request, for page 1 of material 7.
        assertEquals(listOf("recipe 7 1"), asked)
        assertEquals(true, shown.isSuccess)
        // Newest (highest id) first.
        assertEquals(listOf("second" to false, "first" to true), shown.pageState.entities.map { it.content to it.isMine })

        // Blank input sends nothing; the text goes out without leading blanks and the input is cleared.
        store.updateInput("   ")
        // Blank input: no request is made.
        store.sendComment(7, "recipe")
        store.updateInput("  tasty")
        store.sendComment(7, "recipe")
        idle()
        // Only "tasty" reached the service, without its leading blanks.
        assertEquals(listOf("recipe 7 tasty"), sent)
        val after = store.stateStore.state
        assertEquals("", after.inputValue)
        assertEquals("tasty", after.pageState.entities.first().content)
        assertEquals(false, after.isLoading)
    }

    @Test
    fun failuresShowInStateBeforeContentAndAsAnEffectAfter() {
        val store = open()
        // The first load fails with no content yet, so the error goes into state.
        page = { error("HTTP 404") }
        store.start(isRefresh = false)
        idle()
        assertEquals(AppError.NotFoundFailure.missing, store.stateStore.state.error)
        assertEquals(false, store.stateStore.state.isLoading)

        page = { CommentsData(listOf(dto(1, "first", 5)), 10, 1, 1) }
        store.start(isRefresh = true)
        idle()
        page = { error("HTTP 404") }
        // A failing load after content leaves state's error null and emits ErrorResult instead.
        store.load()
        idle()
        assertEquals(null, store.stateStore.state.error)
        assertEquals(CommentsResult.ErrorResult(AppError.NotFoundFailure.missing), store.nextEffect())

        // A rejected comment is shown as the send error beside the list, which stays, and keeps
        // the typed text.
        store.updateInput("fail")
        store.sendComment(7, "recipe")
        idle()
        assertEquals(AppError.SpamCommentFailure.detected, store.stateStore.state.errorSendComment)
        assertEquals(null, store.stateStore.state.error)
        assertEquals(false, store.stateStore.state.isLoading)
        // Comment 1 from the refresh remains; the rejected text was not added.
        assertEquals(listOf(1), store.stateStore.state.pageState.entities.map { it.id })
        assertEquals("fail", store.stateStore.state.inputValue)
    }

    @Test
    fun aDismissedSendErrorGoesAway() {
        // No start here: the send fails on its own and dismissError clears errorSendComment.
        val store = open()
        store.updateInput("fail")
        store.sendComment(7, "recipe")
        idle()
        store.dismissError()
        assertEquals(null, store.stateStore.state.errorSendComment)
    }

    @Test
    fun aRemovedCommentLeavesTheListAndAFailedRemovalRestoresIt() {
        val store = open()
        store.start(isRefresh = false)
        idle()
        // Select, then remove: the service deletes comment 2 and the list keeps only "first".
        store.selectComment(2)
        store.removeComment()
        idle()
        assertEquals(listOf("delete 2"), sent)
        assertEquals(listOf("first"), store.stateStore.state.pageState.entities.map { it.content })
        assertEquals(null, store.stateStore.state.commentToRemove)

        // From here deletions throw "offline".
        failDelete = true
        store.selectComment(1)
        store.removeComment()
        idle()
        // After the failed removal the comment is expected back as not deleting and "published".
        val kept = store.stateStore.state.pageState.entities.single()
        assertEquals(listOf(false, "published"), listOf(kept.isDeleting, kept.status))
    }
}
