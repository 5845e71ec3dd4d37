/*
 * Turns each cooking mode event into analytics calls and navigation for one recipe. Content keys
 * are built from the recipe type and the recipeId passed with each call, so the tracker keeps no
 * per-recipe state. Navigation goes through the static NavDispatcher. Turning the WeldaTo timer
 * off is done through a callback supplied by the caller, not by the tracker.
 */
package app.cooking

import app.analytics2.ReactionsAnalytics
import app.analytics4.InteractionEvent
import app.article.ContentType
import app.article.ContentKeys
import app.materials3.openMaterialScreen
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.Screen
import weldato.WeldaToAnalytics
import tracking.TimerAction

/**
 * Holds only the two analytics clients. Everything that varies per call arrives through the
 * handleEvent arguments.
 */
class CookingModeTracker(
    private val analytics: ReactionsAnalytics,
    private val weldaToAnalytics: WeldaToAnalytics
) : Tracker {

    /**
     * ShowMaterial only tracks, and ShowImage, ShowImagePath and OpenStep only navigate. The rest
     * do both, except ReinitWeldaTo, which tracks nothing.
     */
    override fun handleEvent(event: CookingModeEvent, recipeId: Int, turnOfWeldaTo: () -> Unit) {
        // The when has a branch for every CookingModeEvent case.
        when (event) {
            is CookingModeEvent.OnCloseClick -> {
                analytics.onClose(
                    InteractionEvent(ContentKeys.keyFor(ContentType.RECIPE, recipeId), Screen.COOKING_MODE)
                )
                NavDispatcher.navigateWithArgs()
            }

            is CookingModeEvent.OnFinish -> {
                // Finishing is reported through the share hook of the reactions analytics.
                analytics.onShare(
                    InteractionEvent(ContentKeys.keyFor(ContentType.RECIPE, recipeId), Screen.COOKING_MODE)
                )
                NavDispatcher.navigateWithArgs()
                // The rating sheet route is sent only after navigateWithArgs has been called, and
                // it carries the recipe content type and id.
                NavDispatcher.sendRoute(
                    route = Route.CommentRatingBottomSheet.buildPath(
                        contentType = ContentType.RECIPE.value,
                        contentId = recipeId
                    )
                )

            }

            is CookingModeEvent.ShowBubble -> {
                // Showing a bubble is reported through onSave, with the bubble text passed as the
                // third argument of the interaction event.
                analytics.onSave(
                    InteractionEvent(
                        ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                        Screen.COOKING_MODE,
                        event.bubbleText
                    )
                )

            }

            is CookingModeEvent.ShowMaterial -> {
                // No analytics call is made here. The screen is opened by an extension function on
                // the material type.
                event.materialType.openMaterialScreen()
            }

            is CookingModeEvent.ShowImage -> {
                NavDispatcher.sendRoute(route = Route.ZoomableImage.buildPath(imageUrl = event.imageUrl))
            }

            is CookingModeEvent.ShowImagePath -> {
                // The url reaches MediaViewer only through this saved state entry. It must
                // therefore be set before the route, which is built with no arguments, is sent.
                NavDispatcher.setCurrentSavedState("imagePath", event.url)
                NavDispatcher.sendRoute(Route.MediaViewer.buildPath())
            }

            is CookingModeEvent.OpenIngredients -> {
                analytics.onOpen(
                    InteractionEvent(ContentKeys.keyFor(ContentType.RECIPE, recipeId), Screen.COOKING_MODE)
                )
                NavDispatcher.sendRoute(Route.Ingredients.buildPath(recipeId))
            }

            is CookingModeEvent.OpenStep -> {
                // Steps open the same MediaViewer route as ShowImagePath, but pass the step index
                // and type as route arguments instead of using saved state.
                NavDispatcher.sendRoute(Route.MediaViewer.buildPath(event.stepIndex, event.type))
            }

            is CookingModeEvent.TurnOnWeldaTo -> {
                // This is the only branch that uses weldaToAnalytics. It records a timer start on
                // the timer start screen for this recipe.
                weldaToAnalytics.track(
                    WeldaToAnalytics.Event.Interaction(TimerAction.START, Screen.COOK_TIMER_START, recipeId)
                )
                // Both timer events open the same WeldaTo route built from the recipe id, using
                // navigate rather than sendRoute.
                NavDispatcher.navigate(Route.WeldaTo.buildPath(recipeId))
            }

            is CookingModeEvent.ReinitWeldaTo -> {
                // The timer is turned off before the timer screen is opened again, and unlike
                // TurnOnWeldaTo no start is tracked.
                turnOfWeldaTo()
                NavDispatcher.navigate(Route.WeldaTo.buildPath(recipeId))
            }
        }
    }
}
