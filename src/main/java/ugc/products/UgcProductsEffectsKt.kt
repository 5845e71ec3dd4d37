/*
 * Registers the product picker screen on the PickProduct route with that route's declared
 * arguments, using productsStyle as the content.
 */
package ugc.products

import app.core3.composable
import app.recipe.form.Route
import androidx.navigation.NavGraphBuilder

internal fun NavGraphBuilder.applyDefaultProductStyle() {
    composable(
        route = Route.PickProduct.route,
        arguments = Route.PickProduct.navArguments,
        content = productsStyle,
    )
}
