/*
 * Routes comment rating screen events to their effects. Rate and input events become store
 * actions. Send-enable and removal events call store methods directly. Profile and comments events
 * go through the router, and link events go to the deeplink processor. Sending a comment and
 * opening the comments each report an analytics event first, keyed by the material's content key.
 */
package ru.x5.feature_comment_rating.mvi

import android.app.Activity
import android.net.Uri
import app.analytics2.CommentEventListener
import analyticsevents.AnalyticsEvent2
import comment.rating.CommentRatingRouter
import comment.rating.EventHandler
import app.article.ContentKeys
import app.article.ContentType
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.screens.Screen

internal class CommentRatingEventHandler(
    private val commentsAnalytics: CommentEventListener,
) : EventHandler {

    override fun handle(
        activity: Activity,
        event: CommentRatingEvent,
        store: CommentRatingStore,
        materialId: Int,
        materialType: String,
        router: CommentRatingRouter,
        deeplinkHandler: LinkProcessor
    ) {
        // The when is an expression, so it must cover every subtype of the sealed event interface
        // to compile.
        return when (event) {
            is CommentRatingEvent.SetSendEnabledEvent -> store.setInProgress(event.enabled)
            is CommentRatingEvent.RemoveCommentViewEvent -> store.removeComment()
            is CommentRatingEvent.SetRateEvent -> store.dispatch(CommentRatingAction.SetRate(event.rate))
            is CommentRatingEvent.OpenProfileEvent -> router.openProfile(event.userId)
            is CommentRatingEvent.InputValueEvent -> store.dispatch(CommentRatingAction.InputValueChange(event.value))
            is CommentRatingEvent.SendComment -> {
                commentsAnalytics.onAdClicked(
                    AnalyticsEvent2(
                        contentKey = ContentType.getValue(materialType)
                            ?.let { ContentKeys.keyFor(it, materialId) },
                        screen = Screen.COMMENT_RATING_BOTTOM_SHEET
                    )
                )
                // The send action is dispatched only after the analytics call returns.
                store.dispatch(CommentRatingAction.SendComment)
            }

            is CommentRatingEvent.OpenComments -> {
                // This content key is derived the same way as in the SendComment branch.
                val key = ContentType.getValue(materialType)
                    ?.let { ContentKeys.keyFor(it, materialId) }
                commentsAnalytics.onAdLoaded(
                    AnalyticsEvent2(
                        contentKey = key,
                        screen = Screen.COMMENT_RATING_BOTTOM_SHEET,
                        location = AnalyticsEvent2.Location.TO_COMMENTS
                    )
                )
                // The analytics event is reported before navigating to the comments.
                router.openComments(materialId, materialType)
            }

            is CommentRatingEvent.OpenLinkEvent -> {
                NavDispatcher.prepareNavigation()
                // Uri.parse does not validate its input, so a malformed link still reaches the
                // processor.
                val uri = Uri.parse(event.link)
                deeplinkHandler.process(activity, uri)
            }
        }
    }
}
