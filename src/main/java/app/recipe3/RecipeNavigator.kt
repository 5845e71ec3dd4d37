package app.recipe3

import app.navigation2.PostAuthAction
import app.recipe.details.RecipeState
import app.screens.AnalyticsLocation

/**
 * Navigation out of the recipe screen (implemented by RecipeRouter): the cart, sign-in, the
 * ingredients sheet, the delivery address picker, another recipe, the recipe order and back.
 */
interface RecipeNavigator {
    fun openMain()
    fun openAuthorization(route: PostAuthAction?, analyticsLocation: AnalyticsLocation)
    fun openRecipeType(recipeId: Int, type: String)
    fun openFeed(analyticsFeedId: String)
    fun openRecipeById(recipeId: Int)
    fun openRating(state: RecipeState, orderId: Int)
    fun closeScreen()
}
