/*
 * Groups news-screen actions into one sealed hierarchy. Comment, rating and read-more actions sit
 * in nested sealed interfaces, so code can match a whole group with one is-check or handle each
 * case exhaustively. Actions without a payload are objects; the rest carry ids, tags or click
 * context.
 */
package ru.fendatra.feature_news.mvi

import app.screens.AnalyticsLocation
import author.Author
import click.ClickLocation
import material.MaterialType
import material.Tag
import app.ui4.MviAction

sealed interface NewsAction : MviAction {
    object Load : NewsAction
    class SearchByTag(val tag: Tag) : NewsAction
    class UnblockClick(val authorId: Int) : NewsAction

    data object OnAgeConfirmed : NewsAction

    sealed interface CommentAction : NewsAction {
        /**
         * Carries loading and refreshing as two separate flags for the item given by sourceId.
         */
        class SetCommentsLoading(
            val sourceId: Int,
            val loading: Boolean,
            val refreshing: Boolean
        ) : CommentAction

        /**
         * commentId is nullable, so this action can be created without a comment id.
         */
        class ShowCommentRemoveDialog(val commentId: Int?) : CommentAction
        object RemoveComment : CommentAction

        object BlockCommentError : CommentAction
        object ClearBlockCommentError : CommentAction
    }

    // rating
    sealed interface RatingAction : NewsAction {
        object LoadRating : RatingAction
        class SetupUserRate(val rate: Int) : RatingAction

        object RemoveRating : RatingAction
        class ErrorRating : RatingAction
    }

    sealed interface ReadMoreAction : NewsAction {
        object LoadReadMore : ReadMoreAction
        object ClickReadMore : ReadMoreAction

        /**
         * Identifies the clicked related material by both its type and its id.
         */
        class ClickMaterialReadMore(
            val type: MaterialType,
            val materialId: Int,
        ) : ReadMoreAction
    }

    class MarketingClick(val materialId: Int, val type: String) : NewsAction
    class ShareClick : NewsAction { init { ClickLocation.NAVBAR } }
    class ClickToFavorite(val location: ClickLocation, val analyticsLocation: AnalyticsLocation) : NewsAction
    class HandleAuth : NewsAction
    class HandleConfig : NewsAction

    class SubscribeToAuthor(
        val author: Author,
        val authorId: Int?,
        val materialType: String?
    ) : NewsAction
}
