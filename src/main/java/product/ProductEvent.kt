/*
 * Defines the set of events the product screen sends to ProductEventHandler.handle, whose when has
 * one branch per subtype here. Each branch turns its event into a store call, a navigation step,
 * an auth start or an analytics report. Events that need no data are singleton objects, and the
 * rest carry the values the handler passes on.
 */
package product

import analyticsevents.AnalyticsEvent2
import app.article2.ArticleSection
import analytics.ClickLocation
import app.article.MaterialTag
import app.article.model.Material
import app.materials4.MaterialType
import app.screens.AnalyticsLocation

/**
 * Being sealed, subtypes live only in this module, and a new one needs a matching branch in the
 * handler.
 */
sealed interface ProductEvent

object Share : ProductEvent

class SetPage(val page: Int) : ProductEvent

class OpenLocation(val location: AnalyticsEvent2.Location) : ProductEvent

object NavigateBack : ProductEvent

class ShowMedia(
    val index: Int,
    val type: String,
) : ProductEvent

class OpenWebPage(
    val url: String,
    val location: ClickLocation,
) : ProductEvent

class ChangeLocation(
    val location: ClickLocation,
    val analyticsLocation: AnalyticsLocation
) : ProductEvent

/**
 * Position and text may be null; the handler hands them unchanged to store.notifyAuthorClick.
 */
class SubmitComment(
    val author: Material.Author,
    val position: Int?,
    val text: String?,
) : ProductEvent

/**
 * Converted with fromAuthor before reaching store.subscribeToAuthor.
 */
class SubmitReply(
    val author: Material.Author,
    val position: Int?,
    val text: String?,
) : ProductEvent

class OpenMaterial(val materialType: MaterialType) : ProductEvent

class SelectTag(val tag: MaterialTag) : ProductEvent

class ToggleComment(
    val position: Int,
    val pinned: Boolean,
    val highlighted: Boolean,
) : ProductEvent

object OpenCart : ProductEvent

object OpenHome : ProductEvent

class OpenLink(val link: String) : ProductEvent

/**
 * A null variant is passed straight to store.postSelectedIndex.
 */
class SelectVariant(val variant: Int?) : ProductEvent

class ShowImage(val url: String) : ProductEvent

class RequireAuth(val authBlock: ArticleSection) : ProductEvent

class ShowFilter(
    val index: Int,
    val type: String
) : ProductEvent

object TrackShare : ProductEvent

object TrackView : ProductEvent

object Refresh : ProductEvent

data object RemoveCommentViewEvent : ProductEvent

object OpenProduct : ProductEvent
