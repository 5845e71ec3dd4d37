/*
 * Registers a bottom sheet destination on the delivery-address route that takes a boolean
 * addToCart argument and a string analyticsFeedId argument and renders the shared CartBottomSheet
 * content. These argument names must match the keys that content reads from the back stack entry.
 */
package app.cart

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation2.ChooseDeliveryAddress as ChooseDeliveryAddressRoute

/**
 * Needed because the bottomSheet builder is marked as an experimental API.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addCartRoute() {
    bottomSheet(
        route = ChooseDeliveryAddressRoute.route,
        arguments =
            listOf(
                navArgument("addToCart") { addBoolArgument() },
                navArgument("analyticsFeedId") { addStringArgument() },
            ),
        content = CartBottomSheet.instance.getBottomSheetContent(),
    )
}

private fun NavArgumentBuilder.addBoolArgument() {
    type = NavType.BoolType
}

private fun NavArgumentBuilder.addStringArgument() {
    type = NavType.StringType
}
