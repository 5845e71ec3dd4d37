/*
 * Defines the closed set of actions an article screen's MVI store can receive, each an MviAction.
 * Nested sealed interfaces group the comment, rating and read-more actions, so a when can handle a
 * whole group by its interface or each member separately, with the compiler checking coverage.
 * Actions without a payload are singleton objects, and the rest are classes that carry their
 * input.
 */
package ru.x5.feature_article.mvi

import app.author.FollowingState
import app.article.ContentType
import app.article.MaterialTag
import app.config2.AppConfig
import app.screens.AnalyticsLocation
import app.ui4.MviAction
import analytics.ClickLocation

sealed interface ArticleAction : MviAction {
    object Load : ArticleAction

    sealed interface CommentAction : ArticleAction {
        class SetCommentsLoading(
            val count: Int,
            val loading: Boolean,
            val refreshing: Boolean
        ) : CommentAction

        object BlockCommentError : CommentAction

        object ClearBlockCommentError : CommentAction

        class ShowCommentRemoveDialog(val commentId: Int?) : CommentAction

        object RemoveComment : CommentAction
    }

    sealed interface RatingAction : ArticleAction {
        class SetupUserRate(val rate: Int) : RatingAction
        object LoadRating : RatingAction
        object RemoveRating : RatingAction
        /**
         * A class rather than an object, so each instance holds its own error, which starts null
         * and is set after construction.
         */
        class ErrorRating : RatingAction {
            var error: Throwable? = null
        }
    }

    class SearchByTag(val tag: MaterialTag) : ArticleAction
    /**
     * A data object gets a toString that shows its name, and as a single instance it compares like
     * a plain object.
     */
    data object OnTooltipShown : ArticleAction
    object HideTooltip : ArticleAction

    class ClickToFavorite(
        val location: ClickLocation,
        val analyticsLocation: AnalyticsLocation
    ) : ArticleAction

    class ShareClick(val location: ClickLocation) : ArticleAction

    data object OnAgeConfirmed : ArticleAction

    class HandleAuth(val authorized: Boolean) : ArticleAction
    class HandleConfig(val config: AppConfig) : ArticleAction

    /**
     * All three fields accept null, so handlers must cope with any of them missing.
     */
    class OnSubscribeClick(
        val source: FollowingState?,
        val productId: Int?,
        val title: String?
    ) : ArticleAction


    sealed interface ReadMoreAction : ArticleAction {

        object LoadReadMore : ReadMoreAction

        object ClickReadMore : ReadMoreAction

        /**
         * Not a data class, so two instances with equal fields are still unequal.
         */
        class ClickMaterialReadMore(
            val type: ContentType,
            val startIndex: Int,
            val endIndex: Int
        ) : ReadMoreAction

    }

    class MarketingClick(val marketingId: Int, val type: String) : ArticleAction

    class UnblockClick(val userId: Int, val confirmed: Boolean) : ArticleAction
}
