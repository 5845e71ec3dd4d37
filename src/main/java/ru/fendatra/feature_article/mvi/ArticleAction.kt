/*
 * Closed hierarchy of MVI actions for the article screen, covering loading, age confirmation, auth
 * and config updates, subscribing, favorites, sharing, tag search, tooltips and marketing clicks.
 * Rating, read-more and comment actions are grouped in nested sealed interfaces that still extend
 * ArticleAction, so a when over ArticleAction can match a whole group or each member.
 */
package ru.fendatra.feature_article.mvi

import app.screens.AnalyticsLocation
import location.Location
import material.MaterialType
import material.Tag
import app.ui4.MviAction
import config.Config
import author.Author

sealed interface ArticleAction : MviAction {

    object Load : ArticleAction

    /**
     * As data objects, OnAgeConfirmed and OnTooltipShown get generated toString, equals and
     * hashCode, unlike the plain objects here.
     */
    data object OnAgeConfirmed : ArticleAction

    class HandleAuth(val isAuthorized: Boolean) : ArticleAction

    class OnSubscribeClick(
        val source: Author?,
        val subscriptionId: Int?,
        val screenName: String?,
    ) : ArticleAction

    class ClickToFavorite(val location: Location, val analyticsLocation: AnalyticsLocation) : ArticleAction

    class HandleConfig(val config: Config) : ArticleAction

    class SearchByTag(val tag: Tag) : ArticleAction

    /**
     * Without an explicit location the share is attributed to Location.NAVBAR.
     */
    class ShareClick(val location: Location = Location.NAVBAR) : ArticleAction

    data object OnTooltipShown : ArticleAction

    object HideTooltip : ArticleAction

    class MarketingClick(val position: Int, val type: String) : ArticleAction

    sealed interface RatingAction : ArticleAction {

        object LoadRating : RatingAction

        class SetupUserRate(val rate: Int) : RatingAction

        /**
         * ErrorRating is a class with no properties, so each dispatch creates a separate instance.
         */
        class ErrorRating : RatingAction

        object RemoveRating : RatingAction
    }

    sealed interface ReadMoreAction : ArticleAction {

        object LoadReadMore : ReadMoreAction

        object ClickReadMore : ReadMoreAction

        class ClickMaterialReadMore(
            val type: MaterialType,
            val materialId: Int,
            val position: Int,
        ) : ReadMoreAction
    }

    sealed interface CommentAction : ArticleAction {

        object RemoveComment : CommentAction

        object BlockCommentError : CommentAction

        object ClearBlockCommentError : CommentAction

        class ShowCommentRemoveDialog(val commentId: Int?) : CommentAction

        class SetCommentsLoading(
            val id: Int,
            val isPagingInitial: Boolean,
            val isPaging: Boolean
        ) : CommentAction
    }

    class UnblockClick(
        val userId: Int,
        val status: Boolean
    ) : ArticleAction
}
