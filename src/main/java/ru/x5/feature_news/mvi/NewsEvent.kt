/*
 * Declares the closed set of user and UI events the news screen can emit. NewsEvent.dispatch turns
 * each one into a store action, a navigation call, an analytics call or a mix of these. Singleton
 * events carry no data, and the rest carry ids, urls or analytics locations that dispatch forwards
 * unchanged.
 */
package ru.x5.feature_news.mvi

import analyticsevents.AnalyticsEvent2
import analytics.ClickLocation
import app.screens.AnalyticsLocation
import app.article.MaterialTag
import app.article.model.Material
import app.materials4.MaterialType
import app.article2.ArticleSection

sealed interface NewsEvent {
    class FavoriteClick(
        val location: ClickLocation,
        val analyticsLocation: AnalyticsLocation
    ) : NewsEvent
    object BackClick : NewsEvent
    class LinkClick(val link: String) : NewsEvent
    object AgeConfirm : NewsEvent
    object Dismiss : NewsEvent
    object LoadRating : NewsEvent
    object RemoveRating : NewsEvent
    class NewsTypeClick(val id: Int, val type: String) : NewsEvent
    class TagClick(val tag: MaterialTag) : NewsEvent
    class RateBottomClick(val id: Int) : NewsEvent
    class ImageClick(val url: String) : NewsEvent
    class RatingSelected(val rating: Int) : NewsEvent
    class ShareClick(val url: String, val location: ClickLocation) : NewsEvent
    class CommentsClick(val location: AnalyticsEvent2.Location) : NewsEvent
    class AuthClick(val authBlock: ArticleSection) : NewsEvent
    object Retry : NewsEvent
    /**
     * The nullable id and text go to trackAuthorClick as they are. For AuthorSubscribe, the same
     * fields become the position and source of SubscribeToAuthor.
     */
    class AuthorClick(val author: Material.Author, val id: Int?, val text: String?) : NewsEvent

    class AuthorSubscribe(val author: Material.Author, val id: Int?, val text: String?) : NewsEvent

    object Reload : NewsEvent
    /**
     * The four scroll events are data classes, so two events with the same scrollDepth compare
     * equal. dispatch sends the depth to the matching tracker method along with the news item key.
     */
    data class OnCommentsScrolled(val scrollDepth: Float) : NewsEvent
    data class OnMainContentHalfScrolled(val scrollDepth: Float) : NewsEvent
    data class OnMainContentScrolled(val scrollDepth: Float) : NewsEvent
    data class OnReadMoreScrolled(val scrollDepth: Float) : NewsEvent
    class CommentsLoadingChanged(val id: Int, val firstPage: Boolean, val loading: Boolean) : NewsEvent
    class TypeSelected(val id: Int, val type: String) : NewsEvent
    object LoadNews : NewsEvent
    class MaterialClick(val materialType: MaterialType): NewsEvent
    class UnblockClick(val id: Int) : NewsEvent
    data object RemoveCommentViewEvent : NewsEvent
    class RemoveCommentClick(val id: Int?) : NewsEvent
}
