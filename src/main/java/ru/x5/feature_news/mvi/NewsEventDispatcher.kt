/*
 * Routes every NewsEvent to its effect in one when. Store-bound events become NewsAction values
 * passed to NewsStore.handleAction, navigation events go through NavDispatcher routes, and
 * analytics events call the trackers given as parameters. Where a branch combines steps, the
 * analytics call or store action runs first and navigation or the external url comes second. Three
 * private helpers hold the longer branches for auth, comments and rating. Click analytics build
 * the item key from newsState.newsId, while scroll tracking builds it from contentId.
 */
package ru.x5.feature_news.mvi

import android.app.Activity
import android.net.Uri
import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import app.analytics2.ScrollTracker
import app.analytics2.AuthAnalytics
import analyticsevents.AnalyticsEvent2
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager
import app.author.toFollowingState as fromAuthor
import app.article.ContentKeys
import app.article.ContentType
import app.materials3.openMaterialScreen
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.article2.ArticleSection
import material.NewsState
import app.core3.openUrl

/**
 * Holds no state of its own: every collaborator, the current newsState and the authorized flag are
 * passed in on each call, and the branches read them at that moment.
 */
fun NewsEvent.dispatch(
    newsStore: NewsStore,
    contentId: Int,
    rateAnalytics: ItemListener,
    authorized: Boolean,
    activity: Activity,
    newsState: NewsState,
    materialAnalytics: ScrollTracker,
    authStartingManager: AuthStartingManager,
    commentsAnalytics: CommentEventListener,
    authAnalytics: AuthAnalytics,
    deeplinkHandler: LinkProcessor,
) {
    when (this) {
        is NewsEvent.BackClick -> {
            NavDispatcher.navigateTo(
                Route.Comments.buildPath(
                    id = contentId,
                    type = "news",
                    login = true
                )
            )
        }

        is NewsEvent.Dismiss -> {
            NavDispatcher.closeCurrent()
        }

        is NewsEvent.AuthClick -> {
            handleAuthClick(this, authAnalytics, authStartingManager, activity)
        }

        is NewsEvent.CommentsClick -> {
            handleCommentsClick(this, commentsAnalytics, newsState, contentId)
        }

        is NewsEvent.AuthorClick -> {
            newsStore.trackAuthorClick(author, id, text)
            NavDispatcher.navigateTo(
                Route.ProfilePublic.buildPath(
                    id = author.id,
                )
            )
        }

        is NewsEvent.AuthorSubscribe -> {
            // The author is converted with fromAuthor before being wrapped, and the nullable id
            // and text are passed through as position and source without checks.
            newsStore.handleAction(
                NewsAction.SubscribeToAuthor(
                    position = id,
                    source = text,
                    author = author.fromAuthor()
                )
            )
        }

        // Reload and Retry both leave the news screen (back where it was opened from).
        NewsEvent.Reload -> {
            NavDispatcher.navigateToStart()
        }

        is NewsEvent.FavoriteClick ->
            newsStore.handleAction(
                NewsAction.ClickToFavorite(
                    location,
                    analyticsLocation
                )
            )
        is NewsEvent.LoadRating -> {
            newsStore.handleAction(NewsAction.RatingAction.LoadRating)
        }
        is NewsEvent.RemoveRating -> {
            newsStore.handleAction(NewsAction.RatingAction.RemoveRating)
        }

        is NewsEvent.TagClick -> {
            newsStore.handleAction(NewsAction.SearchByTag(tag))
        }

        is NewsEvent.ImageClick -> {
            // The url is stored under the key imagePath in the current saved state first, so it is
            // already in place when the Advertiser route is opened.
            NavDispatcher.setCurrentSavedState("imagePath", url)
            NavDispatcher.navigateTo(
                Route.Advertiser.buildPath()
            )
        }

        is NewsEvent.NewsTypeClick -> {
            NavDispatcher.navigateTo(
                Route.Advertiser.buildPath(id, type)
            )
        }

        is NewsEvent.RateBottomClick -> {
            // The analytics call runs before navigation, keyed by newsState.newsId with the
            // RATE_BOTTOM location. The bottom sheet route then receives the news type value and
            // the event's own id.
            commentsAnalytics.onAdLoaded(
                AnalyticsEvent(
                    itemKey = ContentKeys.keyFor(ContentType.NEWS, newsState.newsId),
                    analyticsLocation = AnalyticsEvent2.Location.RATE_BOTTOM,
                    screen = Screen.NEWS
                )
            )
            NavDispatcher.navigateTo(
                Route.CommentRatingBottomSheet.buildPath(
                    ContentType.NEWS.value,
                    id
                )
            )
        }

        is NewsEvent.RatingSelected -> {
            handleRatingClick(this, rateAnalytics, newsState, authorized, newsStore)
        }

        is NewsEvent.ShareClick -> {
            // The store action records the click location first, and then the url is opened
            // through the activity.
            newsStore.handleAction(NewsAction.ShareClick(location))
            activity.openUrl(url)
        }

        is NewsEvent.LoadNews -> newsStore.handleAction(NewsAction.Load)

        is NewsEvent.MaterialClick -> {
            materialType.openMaterialScreen()
        }

        is NewsEvent.Retry -> NavDispatcher.navigateToStart()
        is NewsEvent.OnMainContentHalfScrolled -> {
            // All four scroll branches send the same itemKey and itemType, built from
            // ContentType.NEWS and contentId, and differ only in the tracker method. For example,
            // a depth of 0.5f here goes to sendMainContentHalfScroll.
            materialAnalytics.sendMainContentHalfScroll(
                itemKey = ContentKeys.keyFor(ContentType.NEWS, contentId),
                itemType = ContentKeys.typeKey(ContentType.NEWS),
                depth = scrollDepth
            )
        }

        is NewsEvent.OnMainContentScrolled -> {
            materialAnalytics.sendMainContentScroll(
                itemKey = ContentKeys.keyFor(ContentType.NEWS, contentId),
                itemType = ContentKeys.typeKey(ContentType.NEWS),
                depth = scrollDepth
            )
        }
        is NewsEvent.OnCommentsScrolled -> {
            materialAnalytics.sendCommentsScroll(
                itemKey = ContentKeys.keyFor(ContentType.NEWS, contentId),
                itemType = ContentKeys.typeKey(ContentType.NEWS),
                depth = scrollDepth
            )
        }

        is NewsEvent.OnReadMoreScrolled -> {
            materialAnalytics.sendReadMore(
                itemKey = ContentKeys.keyFor(ContentType.NEWS, contentId),
                itemType = ContentKeys.typeKey(ContentType.NEWS),
                depth = scrollDepth
            )
        }

        is NewsEvent.UnblockClick -> {
            newsStore.handleAction(NewsAction.UnblockClick(id))
        }

        is NewsEvent.AgeConfirm -> newsStore.handleAction(NewsAction.OnAgeConfirmed)

        is NewsEvent.LinkClick -> {
            // Uri.parse does not validate the string, so any link text reaches the processor as a
            // Uri together with the activity.
            deeplinkHandler.process(
                activity,
                Uri.parse(link),
            )
        }

        is NewsEvent.RemoveCommentClick -> {
            newsStore.handleAction(NewsAction.CommentAction.ShowCommentRemoveDialog(id))
        }

        is NewsEvent.RemoveCommentViewEvent -> {
            newsStore.handleAction(NewsAction.CommentAction.RemoveComment)
        }

        is NewsEvent.CommentsLoadingChanged -> {
            newsStore.handleAction(
                NewsAction.CommentAction.SetCommentsLoading(
                    id,
                    firstPage,
                    loading
                )
            )
        }

        is NewsEvent.TypeSelected -> {
            NavDispatcher.navigateTo(
                Route.VideoCoverScreen.buildPath(
                    id = id,
                    type = type
                )
            )
        }
    }
}

/**
 * Sends one extra analytics event for the registration block, then starts auth with a location
 * chosen from the clicked section, always tagged with Screen.NEWS.
 */
private fun handleAuthClick(
    authClick: NewsEvent.AuthClick,
    authAnalytics: AuthAnalytics,
    authStartingManager: AuthStartingManager,
    activity: Activity
) {
    if (authClick.authBlock == ArticleSection.REGISTRATION_BLOCK) {
        authAnalytics.sendBeforeCommentRegisterCta(
            analyticsLocation = AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA,
            screen = Screen.NEWS
        )
    }

    authStartingManager.startAuth(
        activity = activity,
        analyticsLocation = when (authClick.authBlock) {
            ArticleSection.NAVBAR -> AnalyticsLocation.NAVBAR
            ArticleSection.COMMENTS -> AnalyticsLocation.COMMENT
            ArticleSection.REGISTRATION_BLOCK -> AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA
            ArticleSection.EXCEPTION -> AnalyticsLocation.STICKY_BUTTON
        },
        screen = Screen.NEWS
    )
}

/**
 * Records the click with the location carried by the event, keyed by newsState.newsId, then opens
 * the comments route for contentId with type "news" and login set to true.
 */
private fun handleCommentsClick(
    commentsClick: NewsEvent.CommentsClick,
    commentsAnalytics: CommentEventListener,
    newsState: NewsState,
    contentId: Int
) {
    commentsAnalytics.onAdLoaded(
        AnalyticsEvent(
            itemKey = ContentKeys.keyFor(ContentType.NEWS, newsState.newsId),
            analyticsLocation = commentsClick.location,
            screen = Screen.NEWS
        )
    )
    NavDispatcher.navigateTo(
        route = Route.Comments.buildPath(
            id = contentId,
            type = "news",
            login = true
        ),
    )
}

/**
 * The analytics event carries both the newly selected rating and the rating currently in
 * newsState, so a change from 3 to 5 sends both values. Only when authorized is the choice passed
 * to the store as SetupUserRate. Otherwise the store is not called and the WorkInProgress route is
 * opened.
 */
private fun handleRatingClick(
    ratingClick: NewsEvent.RatingSelected,
    rateAnalytics: ItemListener,
    newsState: NewsState,
    authorized: Boolean,
    newsStore: NewsStore
) {
    rateAnalytics.onItemShown(
        ItemEvent(
            ratingClick.rating,
            newsState.rating.rating,
            itemKey = ContentKeys.keyFor(ContentType.NEWS, newsState.newsId),
            analyticsLocation = ItemEvent.RatingPosition.BLOCK,
            screen = Screen.NEWS
        )
    )
    if (authorized) {
        newsStore.handleAction(
            NewsAction.RatingAction.SetupUserRate(
                ratingClick.rating
            )
        )
    } else {
        NavDispatcher.navigateTo(Route.WorkInProgress.build())
    }
}
