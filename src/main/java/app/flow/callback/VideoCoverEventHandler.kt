/*
 * Turns each VideoCoverEvent into one action: a route pushed through NavDispatcher, a material
 * screen opened, a URL opened from the Activity, or a call on VideoCoverStore, with analytics
 * tracked before navigation for several events. The current material id and type are read from
 * store.state.value when the event is handled, so the store must already hold a state before start
 * is called.
 */
package app.flow.callback

import android.app.Activity
import app.analytics4.InteractionEvent
import app.article.ContentKeys
import app.article.ContentType
import app.core3.openUrl
import app.materials3.openMaterialScreen
import app.materials4.ArticleMaterialType
import app.materials4.RecipeMaterialType
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.AnalyticsLocation
import app.analytics.model.MaterialAction
import analytics.ClickLocation
import ugc.analytics.UgcAnalyticsTracker

class VideoCoverEventHandler : Launcher {

    override fun start(
        event: VideoCoverEvent,
        store: VideoCoverStore,
        activity: Activity,
        analytics : UgcAnalyticsTracker
    ){
        when (event) {
            is VideoCoverEvent.AuthorClicked ->{
                // The first feed key describes the material shown on this screen and the second
                // describes the clicked one; a null event materialType selects
                // ClickLocation.AUTHOR, and any non-null type selects MATERIAL_CARD.
                analytics.trackProfileOpened(event.author.authorId.toString(), ContentKeys.keyFor(store.state.value.materialType, store.state.value.materialId), ContentKeys.keyFor(event.materialType, event.materialId),
                    if(event.materialType==null) ClickLocation.AUTHOR else ClickLocation.MATERIAL_CARD)

                NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(event.author.authorId))
            }
            VideoCoverEvent.DetailOpened ->{
                val materialType = store.state.value.materialType
                val materialId = store.state.value.materialId
                analytics.trackFeedOpened(ContentKeys.keyFor(materialType, materialId))
                // Only recipe and article types open a screen; for any other ContentType the
                // feed-opened event is still tracked, but nothing opens.
                when(materialType){
                    ContentType.RECIPE -> RecipeMaterialType(materialId, false).openMaterialScreen()
                    ContentType.ARTICLE -> ArticleMaterialType(materialId, false).openMaterialScreen()
                    else -> {}
                }

            }
            VideoCoverEvent.FavoriteClicked ->{
                // Navigates to the comments route with the store's material id, the raw value of
                // its ContentType and a fixed true flag.
                NavDispatcher.navigateTo(Route.Comments.buildPath(store.state.value.materialId,store.state.value.materialType.value, true))

            }
            VideoCoverEvent.TitleTapped -> {
                store.onFavoriteClick(AnalyticsLocation.UNDER_TITLE)
            }
            VideoCoverEvent.Reload -> {
                store.loadNextPage()
            }
            // Retry and Reload do the same thing: both ask the store for the next page.
            VideoCoverEvent.Retry ->{

                store.loadNextPage()
            }
            is VideoCoverEvent.MaterialOpened -> {
                NavDispatcher.navigateTo(Route.Advertiser.buildPath(event.id,event.type))
            }
            is VideoCoverEvent.MaterialClicked -> {
                // Event positions are shifted by one for analytics, so an item at position 0 is
                // reported as 1.
                analytics.trackFeedItemViewed(event.type.queryPrefix, event.position + 1)
                event.type.openMaterialScreen()
            }
            VideoCoverEvent.CommentsOpened -> {
                NavDispatcher.navigateTo(Route.CommentRatingBottomSheet.buildPath(store.state.value.materialType.value, store.state.value.materialId))
            }
            VideoCoverEvent.Shared -> {
                // State is read once so the tracked keys and the opened URL come from the same
                // snapshot; with a null url, nothing is tracked or opened.
                val state = store.state.value
                state.url?.let {
                    analytics.trackMaterialAction(
                        materialPosition = state.author?.authorId,
                        feedId = ContentKeys.keyFor(state.materialType, state.materialId),
                        location = ClickLocation.UNDER_TITLE,
                        materialAction = MaterialAction.SHARE,
                        eventAction = InteractionEvent.CLICK,
                    )
                    activity.openUrl(it)
                }
            }

            is VideoCoverEvent.AuthorSelected -> {
                store.subscribeToAuthor(event.author, event.materialId,event.materialType)
            }
            is VideoCoverEvent.RatingChanged -> {
                store.unblockAuthor(event.rating, event.materialId,event.materialType)
            }
            is VideoCoverEvent.UrlOpened -> {
                NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(event.materialId,event.materialType))
            }

            VideoCoverEvent.Back -> {
                // Back reloads the material through the store instead of navigating away.
                store.loadMaterial()
            }
        }
    }

}
