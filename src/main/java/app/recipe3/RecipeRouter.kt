/*
 * Implements RecipeNavigator by turning each recipe-screen action into a call on the global
 * NavDispatcher. Authorization is the exception: it is handed to AuthStartingManager along with
 * the held Activity. Paths come from the route objects' builders and use the ids passed in. The
 * rating route also reads the recipe id and portions from the given state.
 */
package app.recipe3

import android.app.Activity
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager
import app.navigation2.ChooseDeliveryAddress as ChooseDeliveryAddressRoute
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2
import app.navigation2.PostAuthAction
import app.recipe.details.RecipeState

class RecipeRouter(
    private val authStartingManager: AuthStartingManager,
    private val activity: Activity,
) : RecipeNavigator {

    override fun openMain() {
        // launchSingleTop keeps a second cart destination from being pushed when the cart is
        // already on top of the back stack.
        NavDispatcher.navigateToWithBuilder(
            Route2.NewCart.route
        ) { launchSingleTop = true }
    }

    override fun openAuthorization(route: PostAuthAction?, analyticsLocation: AnalyticsLocation) {
        // Screen.RECIPE tells the auth flow where the request came from, and the optional
        // PostAuthAction is passed on for after sign-in.
        authStartingManager.startAuth(activity, route, analyticsLocation, Screen.RECIPE)
    }

    override fun openRecipeType(recipeId: Int, type: String){
        NavDispatcher.navigateSingleTop(
          Route.Ingredients.buildPath(recipeId = recipeId)
        )
    }

    override fun openFeed(analyticsFeedId: String) {
        // Passes true and the analytics feed id to the delivery address route builder.
        NavDispatcher.navigateTo(
            ChooseDeliveryAddressRoute.buildRoute(true, analyticsFeedId)
        )
    }

    override fun openRecipeById(recipeId: Int) {
        NavDispatcher.navigateTo(
            Route.Recipe.buildPath(recipeId = recipeId)
        )
    }

    /**
     * The recipe order route is built from the current state's recipe id and portions.
     */
    override fun openRating(state: RecipeState, orderId: Int) {
        NavDispatcher.navigateTo(
            Route2.VelmeZa.buildRoute(
                state.recipeInfo.recipeId,
                state.preparation.portions,
                orderId,
            )
        )
    }

    override fun closeScreen() {
        // Returns to the previous destination on the back stack.
        NavDispatcher.popBackStack()
    }
}
