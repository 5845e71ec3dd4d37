package ru.x5.feature_comment_rating.mvi

import analyticsevents.AnalyticsEvent2
import app.analytics.model.RatingParams
import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import app.article.ContentType
import app.article.prefixedKey
import app.comment.state.CommentRatingState
import app.error.AppError
import app.error.mapError
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.settings2.StateStore
import comment.rating.CommentRatingInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.fendatra.rating_material.models.Rating

// Names CommentRatingStore / CommentRatingEventHandler use for the compiled state, rating,
// analytics and navigation APIs.

internal fun ContentType.Companion.getValue(value: String?): ContentType? = fromValue(value)

internal fun Throwable.extractSupportId(): AppError = mapError(this)

/** Coroutines of the store report failures through the state store's error handler. */
internal val StateStore<CommentRatingState>.coroutineContext: CoroutineExceptionHandler
    get() = errorScope

internal val CommentRatingState.commentsEnabled: Boolean
    get() = isCommentsEnabled

/** The comment state the sheet opens with: the user's kept comment for the material, if any. */
internal fun CommentRatingInteractor.getCommentState(materialType: String, materialId: Int) =
    createDraftComment(materialType, materialId)

internal suspend fun CommentRatingInteractor.removeComment(
    currentState: CommentRatingState.CommentState,
    commentId: Int,
    materialId: Int,
) = removeRemoteComment(currentState, commentId, materialId)

/** The material's average rating. */
internal val Rating.rate: Double
    get() = totalRating

/** Before a link from the sheet is opened, the sheet is closed (GUESS: as openRateModal pops it). */
internal fun NavDispatcher.prepareNavigation() = popBackStack()

/** Where a rate or comment was made (the sheet is the only source here). */
internal enum class SourceLocation { COMMENT_RATING_BOTTOM_SHEET }

/** A rate the user gave (rate) against the average shown before it (currentRate). */
internal class RateEvent(
    val rate: Int,
    val currentRate: Double,
    val success: Boolean? = null,
    val sourceKey: String?,
    val position: Position,
    val sourceLocation: SourceLocation,
) {
    enum class Position { BOTTOM }
}

/** A comment sent from the sheet (success) on the material with key sourceKey. */
internal class CommentEvent(
    val success: Boolean,
    val sourceKey: String?,
    val sourceLocation: SourceLocation,
)

/** The material type a content key ("recipes-5") was built from. */
private fun contentTypeOfKey(key: String?): ContentType =
    ContentType.values().firstOrNull { key?.startsWith(it.prefixedKey(0).removeSuffix("0")) == true }
        ?: ContentType.RECIPE

private fun RateEvent.toItem(rated: Boolean?) = RatingParams(
    id = null,
    screen = Screen.COMMENT_RATING_BOTTOM_SHEET,
    materialId = sourceKey,
    material = contentTypeOfKey(sourceKey),
    rateValue = rate,
    rated = rated,
)

/** A star tapped: reported as the recipe screen reports a set rating (onItemShown). */
internal fun ItemListener.onItemClick(event: RateEvent) = onItemShown(event.toItem(null))

/** The rate request's outcome (rated = success). */
internal fun ItemListener.onRateResult(event: RateEvent) = onItemClick(event.toItem(event.success))

/** A comment send's outcome, as CommentsStore reports it (onAdClosed with success). */
internal fun CommentEventListener.onCommentSent(event: CommentEvent) = onAdClosed(
    AnalyticsEvent2(
        contentKey = event.sourceKey,
        screen = Screen.COMMENT_RATING_BOTTOM_SHEET,
        success = event.success,
    )
)
