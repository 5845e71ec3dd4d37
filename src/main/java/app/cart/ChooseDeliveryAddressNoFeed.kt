package app.cart

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet

/**
 * ChooseDeliveryAddress.buildRoute(addToCart) with the default empty feed id gives
 * "choose_delivery_address/true/" (the product card, the clips and the subcategory open it so),
 * which addCartRoute's two-argument pattern cannot match: a path argument cannot be empty. This
 * registers that form for the same sheet, with the feed id empty.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addCartRouteWithoutFeedId() {
    bottomSheet(
        route = "choose_delivery_address/{addToCart}/",
        arguments = listOf(
            navArgument("addToCart") { type = NavType.BoolType },
            navArgument("analyticsFeedId") { type = NavType.StringType; defaultValue = "" },
        ),
        content = CartBottomSheet.instance.getBottomSheetContent(),
    )
}
