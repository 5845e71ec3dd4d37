/*
 * Declares the actions the news MVI layer accepts as types implementing MviAction. Nested objects
 * are events with no data, and nested classes carry data. Read-more, comment and rating actions
 * sit under their own sub-interfaces, so a handler can match a whole group by type.
 */
package ru.x5.feature_news.mvi

import analytics.ClickLocation
import app.article.ContentType
import app.article.MaterialTag
import app.author.FollowingState
import app.config2.AppConfig
import app.screens.AnalyticsLocation
import app.ui4.MviAction

/**
 * This interface is not sealed, so a when over it cannot be exhaustive and needs an else branch.
 */
interface NewsAction : MviAction {
    object Load : NewsAction
    class ShareClick(val location: ClickLocation) : NewsAction
    class ClickToFavorite(
        val location: ClickLocation,
        val analyticsLocation: AnalyticsLocation,
    ) : NewsAction
    /**
     * authorized is a mutable field defaulting to false, so it is set after construction, and an
     * unset instance reads as unauthorized.
     */
    class HandleAuth : NewsAction {
        var authorized: Boolean = false
    }
    /**
     * The config field defaults to null until it is assigned.
     */
    class HandleConfig : NewsAction {
        var config: AppConfig? = null
    }
    interface ReadMoreAction: NewsAction {
        object ClickReadMore : ReadMoreAction
        class ClickMaterialReadMore(val type: ContentType, val position: Int): ReadMoreAction
        object LoadReadMore: ReadMoreAction
    }
    class MarketingClick(val bannerId: Int, val type: String) : NewsAction
    /**
     * These fields mirror ScreenAction.AuthorSubscription.
     */
    class SubscribeToAuthor(
        val author: FollowingState,
        val position: Int?,
        val source: String?,
    ) : NewsAction

    class UnblockClick(val userId: Int) : NewsAction

    interface CommentAction : NewsAction {
        object RemoveComment : CommentAction
        class SetCommentsLoading(
            val index: Int,
            val loading: Boolean,
            val refreshing: Boolean
        ) : CommentAction
        class ShowCommentRemoveDialog(val commentId: Int?) : CommentAction

        object BlockCommentError : CommentAction

        object ClearBlockCommentError : CommentAction
    }

    interface RatingAction: NewsAction {
        object LoadRating : RatingAction
        object RemoveRating : RatingAction
        class SetupUserRate(val rating: Int) : RatingAction
        /**
         * The error field stays null unless it is assigned after creation.
         */
        class ErrorRating : RatingAction {
            var error: Throwable? = null
        }
    }

    /**
     * As a data object, it gets a readable toString, unlike the plain objects here.
     */
    data object OnAgeConfirmed : NewsAction

    class SearchByTag(val tag: MaterialTag) : NewsAction
}
