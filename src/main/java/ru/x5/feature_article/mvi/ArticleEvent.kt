/*
 * Defines the closed set of events that the article screen's store receives, from navigation and
 * retry clicks through paging, visibility, scroll-depth, subscription and table-of-contents
 * events. Events without data are singletons compared by identity. Events with data are classes,
 * and only some of them are data classes, so two plain-class events holding equal fields are not
 * equal.
 */
package ru.x5.feature_article.mvi

import analytics.ClickLocation
import analyticsevents.AnalyticsEvent2 as CommentAnalytics
import app.article2.ArticleSection
import app.article3.TableOfContentsItem
import app.article.model.Material
import app.screens.AnalyticsLocation
import app.article.MaterialTag
import app.materials4.MaterialType
import app.readmore.ReadMoreMaterial

sealed interface ArticleEvent {
    object BackPressed : ArticleEvent
    object BackClick : ArticleEvent
    object CloseClick : ArticleEvent
    object Dismiss : ArticleEvent
    object Refresh : ArticleEvent
    object RetryClick : ArticleEvent
    object ShareClick : ArticleEvent
    data object RemoveCommentViewEvent : ArticleEvent
    object CommentsClick : ArticleEvent
    object ShowMoreClick : ArticleEvent

    class ItemVisibilityChanged(
        val itemId: Int,
        val isVisible: Boolean,
        val isLeftVisible: Boolean
    ) : ArticleEvent

    class UrlClick(val url: String) : ArticleEvent

    class UrlLocationClick(
        val url: String,
        val location: ClickLocation,
    ) : ArticleEvent

    /**
     * prefetchPage defaults to false, so callers that omit it send an ordinary page load.
     */
    class PageLoaded(
        val page: Int,
        val prefetchPage: Boolean = false,
    ) : ArticleEvent

    /**
     * commentId is nullable, so a handler must also cover an event with no target comment.
     */
    class ScrollToComment(val commentId: Int?) : ArticleEvent
    class ItemTypeChanged(val id: Int, val type: String) : ArticleEvent
    class AuthBlockClick(val authBlock: ArticleSection) : ArticleEvent
    /**
     * materialId and materialType are nullable, so an author click can arrive without the material
     * it came from.
     */
    data class OnAuthorClick(
        val userId: Int,
        val materialId: Int?,
        val materialType: String?,
    ) : ArticleEvent

    class MaterialClick(val materialType: MaterialType) : ArticleEvent
    class ReadMoreClick(val readMoreEvent: ReadMoreMaterial) : ArticleEvent
    class LocationEvent(
        val location: ClickLocation,
        val analyticsLocation: AnalyticsLocation,
    ) : ArticleEvent

    /**
     * Takes the comment analytics location type aliased in the imports, not the ClickLocation used
     * by the other location events.
     */
    class LocationChanged(val location: CommentAnalytics.Location) : ArticleEvent
    class PageChanged(val pageIndex: Int) : ArticleEvent
    class LinkClick(val link: String) : ArticleEvent
    class TagClick(val tag: MaterialTag) : ArticleEvent

    /**
     * The scroll-depth events are data classes, so two with equal depth compare equal.
     */
    data class OnMainContentScrolled(val scrollDepth: Float) : ArticleEvent
    data class OnMainContentHalfScrolled(val scrollDepth: Float) : ArticleEvent
    data class OnCommentsScrolled(val scrollDepth: Float) : ArticleEvent
    data class OnAuthorScrolled(val scrollDepth: Float) : ArticleEvent
    data class OnReadMoreScrolled(val scrollDepth: Float) : ArticleEvent

    object ShowAllClick : ArticleEvent
    class ItemSelected(val id: Int, val type: String) : ArticleEvent
    class IndexChanged(val index: Int) : ArticleEvent
    data class OnSubscribeClick(
        val author: Material.Author?,
        val materialId: Int?,
        val materialType: String?,
    ) : ArticleEvent

    /**
     * Title and position are nullable, so the contents can be opened without either being known.
     */
    class TableOfContentsOpened(
        val tableOfContents: List<TableOfContentsItem>,
        val title: String?,
        val position: Int?,
    ) : ArticleEvent

}
