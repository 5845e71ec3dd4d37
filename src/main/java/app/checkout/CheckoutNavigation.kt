/*
 * Registers the checkout route as a bottom sheet with one string argument, external_user_id, whose
 * type is set through configureExternalUserId, and whose content comes from CheckoutScreen.
 */
package app.checkout

import app.navigation2.Route2
import androidx.navigation.NavType
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.bottomSheet

fun configureExternalUserId(builder: NavArgumentBuilder) {
    builder.applyStringType()
}

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.registerRoute() {
    // The argument name here must match the key CheckoutScreen reads from the back stack entry's
    // arguments.
    bottomSheet(
        Route2.Checkout.route,
        listOf(androidx.navigation.navArgument("external_user_id") { configureExternalUserId(this) }),
        content = CheckoutScreen.contentLambda,
    )
}

// Declares the "external_user_id" argument as a string.
private fun NavArgumentBuilder.applyStringType() {
    type = NavType.StringType
}
