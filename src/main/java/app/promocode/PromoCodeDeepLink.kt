/*
 * Registers the fill-promo-code route as a bottom-sheet destination. The destination takes one
 * argument, the from-deeplink flag, whose nav type comes from ArgName, and draws
 * PromoCodeBottomSheet.lambda as its content.
 */
package app.promocode

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.recipe.form.Route

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.registerDeepLinkDestination() {
    bottomSheet(
        route = Route.FillPromoCode.route,
        arguments =
            listOf(
                navArgument(ArgName.FROM_DEEPLINK.key, configureDeepLinkArgument)
            ),
        content = PromoCodeBottomSheet.lambda,
    )
}

private val configureDeepLinkArgument: NavArgumentBuilder.() -> Unit = {
    type = ArgName.FROM_DEEPLINK.navType
}
