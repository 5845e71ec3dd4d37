/*
 * Turns each ClipsEvent from the clips feed into an action. Load, favorite, select and order
 * events go to the store, and clip opening goes to a URL. Ingredient, button and title events
 * navigate to a route. Tap and title events first track analytics and then share
 * sendScreenAnalytics, which navigates by material type. Analytics and the dev-tools base URL come
 * from handleEvent's parameters, except for ingredient clicks, which track through the
 * constructor's clipsAnalytics.
 */
package app.clips

import android.app.Activity
import app.analytics2.EventTrackerWithErrors
import app.clip.Clip
import app.clip.ClipEventFactory
import app.clip.MaterialType
import app.core3.openUrl
import app.article.ContentType
import app.materials3.materialUrl
import app.navigation2.NavDispatcher
import app.navigation2.Route
import devtools.DevToolsRepository

class DefaultClipsEventHandler(
    private val clipsAnalytics: EventTrackerWithErrors,
    private val devToolsRepository: DevToolsRepository,
) : ClipsEventHandler {
    /**
     * Navigates and sends no analytics. A recipe opens its route and then sets the saved-state key
     * isFromVideoClips to true. An article opens its route, and any other type does nothing.
     */
    private fun sendScreenAnalytics(clip: Clip) {
        when (clip.materialType) {
            MaterialType.RECIPE -> {
                NavDispatcher.navigateTo(Route.Recipe.buildPath(clip.materialId))
                NavDispatcher.setCurrentSavedState("isFromVideoClips", true)
            }
            MaterialType.ARTICLE -> NavDispatcher.navigateTo(Route.Article.buildPath(clip.materialId))
            else -> Unit
        }
    }
    override fun handleEvent(
        event: ClipsEvent,
        store: ClipsStore,
        activity: Activity,
        devToolsRepository: DevToolsRepository,
        analytics: EventTrackerWithErrors,
    ) {
        // The when must cover every ClipsEvent, because it is used as a statement over a sealed
        // type.
        when (event) {
            ClipsEvent.Reload -> store.reload()
            ClipsEvent.ClearState -> store.clearState()
            ClipsEvent.LoadNextPage -> store.loadNextPage(true)
            is ClipsEvent.FavoriteClick -> {
                store.switchFavorite(event.clip.materialId)
            }
            is ClipsEvent.OpenClip -> {
                // A video clip opens its own videoUrl. Recipe and article clips open a material
                // page built from the id, the content type and the base URL of the
                // devToolsRepository parameter.
                val url =
                    if (event.clip.materialType == MaterialType.VIDEO) {
                        event.clip.videoUrl
                    } else {
                        // Only recipes and articles have a material page to open
                        val contentType =
                            when (event.clip.materialType) {
                                MaterialType.RECIPE -> ContentType.RECIPE
                                MaterialType.ARTICLE -> ContentType.ARTICLE
                                else -> return
                            }
                        materialUrl(
                            event.clip.materialId,
                            contentType,
                            devToolsRepository.url(),
                        )
                    }
                activity.openUrl(url)
            }
            is ClipsEvent.IngredientsClick -> {
                // The feed id is always keyed as a recipe from the event's materialId, and
                // tracking happens before navigation.
                clipsAnalytics.track(
                    EventTrackerWithErrors.VerticalFeedEvent.IngredientsClickEvent(
                        feedId = ContentType.RECIPE.keyFor(event.materialId),
                    ),
                )
                NavDispatcher.navigateTo(Route.ClipIngredients.buildPath(event.materialId))
            }
            // OrderProducts and AddToCart both lead to the same store call.
            ClipsEvent.OrderProducts -> store.orderProducts()
            ClipsEvent.IngredientsButtonClick -> store.onIngredientsClick()
            is ClipsEvent.SelectIndex -> store.setSelectedIndex(event.index)
            ClipsEvent.AddToCart -> store.orderProducts()
            ClipsEvent.ProductsAddedSuccessfully -> store.onProductsAdded()
            is ClipsEvent.ButtonTap -> {
                // Tracks through the analytics parameter, not clipsAnalytics, and then navigates
                // by material type.
                analytics.track(
                    EventTrackerWithErrors.VerticalFeedEvent.ButtonTapEvent(
                        ClipEventFactory.create(event.clip.materialType, event.clip.materialId),
                    ),
                )
                sendScreenAnalytics(event.clip)
            }
            is ClipsEvent.TitleClick -> {
                // Same as ButtonTap except for the event class sent to analytics.
                analytics.track(
                    EventTrackerWithErrors.VerticalFeedEvent.TitleClickEvent(
                        ClipEventFactory.create(event.clip.materialType, event.clip.materialId),
                    ),
                )
                sendScreenAnalytics(event.clip)
            }
        }
    }
}
