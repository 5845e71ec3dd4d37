package app.recipe3

import android.app.Activity
import app.screens.AnalyticsLocation
import app.analytics.Star
import auth.ui.AuthStartingManager
import app.navigation2.ChooseDeliveryAddressRoute
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2
import app.navigation2.RouteAction
import app.recipe.details.RecipeState

/**
 * The activity is held for auth flows, so a router should not outlive the screen that created it.
 */
class RecipeRouter(
    private val authStartingManager: AuthStartingManager,
    private val activity: Activity,
) : RecipeNavigator {

    /**
     * Single-top navigation keeps repeated taps from stacking several cart screens.
     */
    override fun openMain() {
        NavDispatcher.navigateSingleTop(
            Route2.NewCart.buildRoute()
        )
    }

    override fun openAuthorization(route: RouteAction?, analyticsLocation: AnalyticsLocation) {
        authStartingManager.openAuthorization(activity, route, analyticsLocation, Star.RECIPE)
    }

    override fun openRecipeType(recipeId: Int, type: String){
        NavDispatcher.navigateSingleTop(
          Route.Ingredients.buildPath(recipeId = recipeId, recipeSrc = type)
        )
    }

    /**
     * Chain navigation pushes onto the back stack, so back returns to the recipe.
     */
    override fun openFeed(analyticsFeedId: String) {
        NavDispatcher.navigateChain(
            ChooseDeliveryAddressRoute.buildRoute(true, analyticsFeedId)
        )
    }

    override fun openRecipeById(recipeId: Int) {
        NavDispatcher.navigateChain(
            Route.RecipeById.buildPath(recipeId = recipeId)
        )
    }

    /**
     * The rating route is built from the current state's recipe id and title.
     */
    override fun openRating(state: RecipeState, orderId: Int) {
        NavDispatcher.navigateChain(
            Route2.VelmeZa.buildRoute(
                state.recipeInfo.recipeId,
                state.userInteraction.title,
                orderId,
            )
        )
    }

    override fun closeScreen() {
        NavDispatcher.popBackStack()
    }
}
