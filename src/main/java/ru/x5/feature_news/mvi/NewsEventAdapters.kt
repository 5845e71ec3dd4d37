package ru.x5.feature_news.mvi

import android.app.Activity
import app.analytics.model.RatingParams
import app.analytics2.ScrollTracker
import app.analytics2.AuthAnalytics
import app.article.ContentKeys
import app.article.ContentType
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager
import analyticsevents.AnalyticsEvent2
import ru.fendatra.rating_material.models.Rating

// NewsEvent.dispatch (NewsEventDispatcher.kt) was written against other names of the navigation,
// analytics and sign-in calls; these are those names over the real ones (the article's
// ArticleIntentHandler makes the same calls).

/** The comments of the news item; login = the comment field opens at once. */
internal fun Route.Comments.buildPath(id: Int, type: String, login: Boolean) = buildPath(id, type, login)

internal fun Route.ProfilePublic.buildPath(id: Int) = buildPath(userId = id)

internal fun Route.WorkInProgress.build() = path

internal fun Route.VideoCoverScreen.buildPath(id: Int, type: String) = buildPath(materialId = id, materialType = type)

/** Leaves the news screen. */
internal fun NavDispatcher.closeCurrent() = popBackStack()

/** Back to where the news screen was opened from (the screen's back button, as on the article). */
internal fun NavDispatcher.navigateToStart() = navigateBack()

/** The content type's key of the analytics events. */
internal fun ContentKeys.typeKey(type: ContentType) = type.value

internal fun ScrollTracker.sendMainContentHalfScroll(itemKey: String, itemType: String, depth: Float) =
    sendTimeInView(itemKey, itemType, depth)

internal fun ScrollTracker.sendMainContentScroll(itemKey: String, itemType: String, depth: Float) =
    sendAnswerScroll(itemKey, itemType, depth)

internal fun ScrollTracker.sendCommentsScroll(itemKey: String, itemType: String, depth: Float) =
    sendCommentsScroll(itemKey, itemType, depth)

internal fun ScrollTracker.sendReadMore(itemKey: String, itemType: String, depth: Float) =
    sendReadMore(itemKey, itemType, depth, null)

/** The comments analytics event of the news item at the given place. */
internal fun AnalyticsEvent(itemKey: String, analyticsLocation: AnalyticsEvent2.Location, screen: Screen) =
    AnalyticsEvent2(contentKey = itemKey, screen = screen, location = analyticsLocation)

internal fun AuthAnalytics.sendBeforeCommentRegisterCta(analyticsLocation: AnalyticsLocation, screen: Screen) =
    trackLocation(analyticsLocation, screen)

internal fun AuthStartingManager.startAuth(activity: Activity, analyticsLocation: AnalyticsLocation, screen: Screen) =
    startAuth(activity, null, analyticsLocation, screen)

/** The current rating of the material (its average). */
internal val Rating.rating: Double get() = totalRating

/** The rating analytics event of a rate chosen in the rating block. */
internal object ItemEvent {
    enum class RatingPosition { BLOCK }
}

@Suppress("UNUSED_PARAMETER")
internal fun ItemEvent(
    rate: Int,
    rating: Double,
    itemKey: String,
    analyticsLocation: ItemEvent.RatingPosition,
    screen: Screen,
) = RatingParams(id = null, screen = screen, materialId = itemKey, material = ContentType.NEWS, rateValue = rate)
