/*
 * Registers a bottom-sheet destination at the cooking-mode hint route, with content taken from the
 * composable held by CookingModeSheets.
 */
package app.recipe3

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavGraphBuilder
import app.navigation2.Route

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.registerCookingMode() {
    bottomSheet(
        route = Route.CookingModeHint.path,
        content = CookingModeSheets.bottomSheetViewContent
    )
}
