/*
 * Registers the shopping list route in a navigation graph, using the screen content held in
 * ShoppingListSingletons.lambda1 as its composable body.
 */
package app.addproduct

import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.navigation2.Route

public fun NavGraphBuilder.addShoppingListRoute() {
    composable(route = Route.ShoppingList.path, content = ShoppingListSingletons.lambda1)
}
