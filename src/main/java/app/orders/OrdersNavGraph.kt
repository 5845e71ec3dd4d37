/*
 * Adds the orders route to a navigation graph, drawn by OrdersNavigation.screenContent.
 */
package app.orders

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.Route2

fun NavGraphBuilder.addOrdersRoute() {
    composable(
        route = Route2.Orders.route,
        content = OrdersNavigation.screenContent,
    )
}
