/*
 * Registers the pick-ingredient destination in the navigation graph and renders it through
 * IngredientNavigation with its back stack entry.
 */
package app.ui.ingredient

import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.recipe.form.Route

fun NavGraphBuilder.ingredientScreen(){
    composable(Route.PickIngredient.route, Route.PickIngredient.navArguments){
       IngredientNavigation.ingredientStore(it)
    }
}
