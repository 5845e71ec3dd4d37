package app.checkout

import app.navigation2.Route2
import preferences.storage.h0_2
import preferences.storage.i_2
import androidx.navigation.NavGraphBuilder as z_2
import navlambdas.NavLambda
import sheets.addSheet

fun configureExternalUserId(builder: i_2) {
    builder.applyStringType()
}

/**
 * Registers the checkout route as a sheet with one "external_user_id" argument, using the checkout
 * content lambda.
 */
fun z_2.registerRoute() {
    addSheet(
        Route2.Checkout.route,
        listOf(androidx.navigation.navArgument("external_user_id", NavLambda(14))),
        content = CheckoutScreen.contentLambda,
    )
}

// Declares the "external_user_id" argument as a string.
private fun i_2.applyStringType() {
    a(h0_2.e)
}
