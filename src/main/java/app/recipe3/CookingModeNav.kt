package app.recipe3

import androidx.compose.material.navigation.bottomSheet
import androidx.navigation.NavGraphBuilder
import app.navigation2.Route

/**
 * Registers the cooking mode hint as a bottom sheet destination that takes no arguments.
 */
fun NavGraphBuilder.registerCookingMode() {
    bottomSheet(
        route = Route.CookingModeHint.path,
        content = CookingModeSheets.bottomSheetViewContent
    )
}
