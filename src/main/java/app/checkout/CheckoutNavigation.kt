package app.checkout

import app.navigation2.Route2
import androidx.navigation.NavType
import androidx.navigation.NavArgumentBuilder as i_2
import androidx.navigation.NavGraphBuilder as z_2
import com.google.accompanist.navigation.material.bottomSheet as addSheet

fun configureExternalUserId(builder: i_2) {
    builder.applyStringType()
}

/**
 * Registers the checkout route as a sheet with one "external_user_id" argument, using the checkout
 * content lambda.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun z_2.registerRoute() {
    addSheet(
        Route2.Checkout.route,
        listOf(androidx.navigation.navArgument("external_user_id") { configureExternalUserId(this) }),
        content = CheckoutScreen.contentLambda,
    )
}

// Declares the "external_user_id" argument as a string.
private fun i_2.applyStringType() {
    type = NavType.StringType
}
