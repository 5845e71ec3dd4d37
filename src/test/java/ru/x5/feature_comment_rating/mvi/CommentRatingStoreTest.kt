/*
 * Drives the rating sheet's store against hand-written fakes that log every call as a string in
 * calls. open() starts Koin with the sheet's own module plus fakes for the rating API, comments,
 * the rating repository, analytics and config. It then gets the store with a SavedStateHandle
 * naming recipe 7 and an optional star chosen earlier. Each fake API call suspends once, so a
 * single idle() of the main looper carries every request through to its result. The tests then
 * read the state, the registered ratings and the analytics events to check loading, rating with
 * and without a failure, and posting a comment.
 */
package ru.x5.feature_comment_rating.mvi

import analyticsevents.AnalyticsEvent2
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.model.RatingParams
import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import app.article.ContentType
import app.comments.repository.CommentsRepository
import app.commentrating.di.CommentRatingModule
import app.config.ConfigRepository
import app.config2.AppConfig
import app.error.AppError
import app.network4.PageState
import app.rating.api.RatingMaterialApi
import app.rating.model.MaterialRating
import app.storage3.RatingRepository
import comment.Comment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rating.models.MaterialRatingDTO
import rating.models.UserRateRequest
import request.auth.AuthMode
import ru.fendatra.rating_material.models.Rating

/** The "rate this material" sheet: the rating it opens with, a tapped star, and the user's comment. */
@RunWith(RobolectricTestRunner::class)
class CommentRatingStoreTest {
    /**
     * An ordered log of API, repository and analytics calls, compared as a whole, so the order
     * matters.
     */
    private val calls = mutableListOf<String>()
    /**
     * Makes setupRateMaterial throw after logging, so the request is still recorded.
     */
    private var failRate = false
    /**
     * Every rating passed to RatingRepository.register.
     */
    private val stored = mutableListOf<MaterialRating>()
    /**
     * Shown and click events land in one list, in the order they are reported.
     */
    private val rateEvents = mutableListOf<RatingParams>()

    private val api = object : RatingMaterialApi {
        // Each call suspends once, as a network call does: the store writes its loading state after
        // launching the request and relies on the result coming later.
        override suspend fun ratingMaterial(materialType: String, materialId: Int, authMode: AuthMode): MaterialRatingDTO {
            calls += "load $materialType $materialId"
            yield()
            // ratingUser 0 is expected to appear as userRate 0 in the loaded Rating.
            return MaterialRatingDTO(ratingCount = 10, totalRating = 4.5, ratingUser = 0)
        }
        override suspend fun removeRateMaterial(materialType: String, materialId: Int, authMode: AuthMode): MaterialRatingDTO = error("not used")
        override suspend fun setupRateMaterial(materialType: String, materialId: Int, userRateRequest: UserRateRequest, authMode: AuthMode): MaterialRatingDTO {
            calls += "rate $materialType $materialId ${userRateRequest.rate}"
            yield()
            if (failRate) error("HTTP 404")
            // The values 11 and 4.6 differ from the loaded 10 and 4.5, so the test can tell which
            // response the state holds.
            return MaterialRatingDTO(ratingCount = 11, totalRating = 4.6, ratingUser = null)
        }
    }
    /**
     * Its id, 3, is the number expected in the "keep recipe 7 3" log entry.
     */
    private val posted = Comment(3, 7, "tasty", "2024-01-01", "published", "Ann", "Lee", "Ann Lee", true, score = null)
    private val comments = object : CommentsRepository {
        override fun getCommentsState(): StateFlow<Boolean> = error("not used")
        override suspend fun loadComments(sourceType: String, materialId: Int, nextPage: Int, maxPerPage: Int): PageState<Comment> = error("not used")
        // Only logs; getComment always returns null, so nothing is read back.
        override fun saveComment(materialKind: String, materialId: Int, comment: Comment) { calls += "keep $materialKind $materialId ${comment.id}" }
        override fun getComment(materialKind: String, materialId: Int): Comment? = null
        override fun getCommentsFlow(materialKind: String, materialId: Int): Flow<List<Comment>> = error("not used")
        override fun clearComments() = Unit
        override suspend fun removeComment(sourceType: String, materialId: Int, sourceId: Int, keepScrollPosition: Boolean) = error("not used")
        override fun clearSentFlag() = Unit
        // Returns a page holding only the posted comment, which the test expects to become
        // commentState.comment.
        override suspend fun sendComment(sourceType: String, sourceId: Int, message: String, currentPageState: PageState<Comment>): PageState<Comment> {
            calls += "send $sourceType $sourceId $message"
            yield()
            return PageState(entities = listOf(posted))
        }
    }

    /**
     * The default userRate of -1 means no earlier star: the store only loads the rating. Test two
     * passes 4, and its store sends that rate without loading first.
     */
    private fun open(userRate: Int = -1): CommentRatingStore = startKoin {
        modules(
            CommentRatingModule.module,
            module {
                single<RatingMaterialApi> { api }
                single<CommentsRepository> { comments }
                single<RatingRepository> {
                    object : RatingRepository {
                        override fun clear() = Unit
                        override fun observeRatingChanges(): Flow<MaterialRating> = error("not used")
                        override suspend fun loadRating(page: Int, contentType: ContentType): Rating = error("not used")
                        override fun register(materialRating: MaterialRating) { stored += materialRating }
                    }
                }
                single<ItemListener> {
                    object : ItemListener {
                        override fun onItemClick(item: RatingParams) { rateEvents += item }
                        override fun onItemShown(item: RatingParams) { rateEvents += item }
                    }
                }
                single<CommentEventListener> {
                    object : CommentEventListener {
                        override fun onAdClicked(event: AnalyticsEvent2) = Unit
                        /**
                         * Logs the event's success flag and content key; the comment test expects
                         * "sent true recipes-7".
                         */
                        override fun onAdClosed(event: AnalyticsEvent2) { calls += "sent ${event.success} ${event.contentKey}" }
                        override fun onAdLoaded(event: AnalyticsEvent2) = Unit
                    }
                }
                // No app config is available; config holds null.
                single<ConfigRepository> { object : ConfigRepository { override val config = MutableStateFlow<AppConfig?>(null) } }
            },
        )
    }.koin.get {
        // The materialType "recipe" and materialId 7 here are expected to appear in analytics as
        // "recipes-7".
        parametersOf(7, SavedStateHandle(mapOf("materialType" to "recipe", "materialId" to 7, "userRate" to userRate)))
    }

    /**
     * One pass of the main looper; the fakes suspend but never delay, so one pass is enough.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSheetShowsTheRatingAndATappedStarIsSentAndKept() {
        val store = open()
        idle()
        // The loaded values with ratingUser 0 as userRate, before any star is tapped.
        assertEquals(Rating(userRate = 0, count = 10, totalRating = 4.5), store.store.state.ratingState)

        store.dispatch(CommentRatingAction.SetRate(5))
        idle()
        val rated = store.store.state.ratingState!!
        // The server left out the user's rate, so the star just sent is kept.
        assertEquals(listOf(5, 11, 4.6, true, false), listOf(rated.userRate, rated.count, rated.totalRating, rated.ratingUpdated, rated.isLoading))
        // The rated state is registered once, tagged with id 7 and type "recipe".
        assertEquals(listOf(MaterialRating(rated, 7, "recipe")), stored)
        assertEquals(listOf("load recipe 7", "rate recipe 7 5"), calls)
        // Two events for star 5: one before the request with rated null, one after success with
        // rated true.
        assertEquals(listOf(5 to null, 5 to true), rateEvents.map { it.rateValue to it.rated })
        assertEquals("recipes-7", rateEvents.first().materialId)
    }

    @Test
    fun aStarTappedBeforeSignInIsSentOnOpenAndAFailureShowsTheError() {
        failRate = true
        val store = open(userRate = 4)
        idle()
        // Only the rate call: with a preset star the initial load is skipped.
        assertEquals(listOf("rate recipe 7 4"), calls)
        assertEquals(AppError.NotFoundFailure.missing, store.store.state.error)
        // After a failure the second event reports rated false instead of true.
        assertEquals(listOf(4 to null, 4 to false), rateEvents.map { it.rateValue to it.rated })
    }

    @Test
    fun aTypedCommentIsPostedKeptAndTheInputCleared() {
        val store = open()
        idle()
        // Input of only spaces followed by SendComment must not post, so the log holds one send,
        // for "tasty".
        store.dispatch(CommentRatingAction.InputValueChange("   "))
        store.dispatch(CommentRatingAction.SendComment)
        store.dispatch(CommentRatingAction.InputValueChange("tasty"))
        store.dispatch(CommentRatingAction.SendComment)
        idle()
        assertEquals(listOf("load recipe 7", "send recipe 7 tasty", "keep recipe 7 3", "sent true recipes-7"), calls)
        val comment = store.store.state.commentState!!
        // The posted comment is shown, the input is cleared to "" and loading is back to false.
        assertEquals(listOf<Any?>(posted, "", false), listOf(comment.comment, comment.inputValue, comment.loading))
    }
}
