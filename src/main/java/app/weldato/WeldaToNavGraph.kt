/*
 * Registers the timer controls bottom sheet as a navigation destination. It declares its one
 * boolean-named argument with the NavType supplied by ArgName, so the sheet can read the argument
 * from its back stack entry.
 */
package app.weldato

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

/** Регистрация маршрута bottom sheet таймера в графе навигации. */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addWeldaToRoute() {
    val key = Route.WeldaToControls.path
    val argKey = ArgName.CAN_NAVIGATE_TO_RECIPE.key
    val namedEntry = navArgument(argKey) { configureNavArgument() }
    // bottomSheet comes from Accompanist's material navigation, which is why the experimental
    // opt-in is needed.
    bottomSheet(
        route = key,
        arguments = listOf(namedEntry),
        content = WeldaToBottomSheetComposables.composableLambda
    )
}

/**
 * The argument's type comes from the same ArgName entry whose key is used for registration, so the
 * two stay consistent.
 */
private fun NavArgumentBuilder.configureNavArgument() {
    type = ArgName.CAN_NAVIGATE_TO_RECIPE.navType
}
