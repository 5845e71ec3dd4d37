package app.dispatch

import app.navigation2.ArgName
import app.navigation2.Route
import preferences.storage.NavArgumentBuilder
import preferences.storage.NavGraphBuilder
import sheets.bottomSheetDestination

/**
 * Sets only the BS_ENTRY_TARGET nav type on the given builder and leaves the rest of the argument
 * unchanged.
 */
fun bottomSheetArgument(navArgBuilder: NavArgumentBuilder): Unit =
    bottomSheetArgumentContent(navArgBuilder)

fun NavGraphBuilder.addBottomSheetRoute() {
    // Registers PickImage with one BS_ENTRY_TARGET argument whose setup is supplied by
    // UnaryDispatcher(2).
    bottomSheetDestination(
        route = Route.PickImage.path,
        arguments = listOf(androidx.navigation.navArgument(ArgName.BS_ENTRY_TARGET.key(), UnaryDispatcher(2))),
        content = PickImageSheet.composable(),
    )
}

private fun bottomSheetArgumentContent(navArgBuilder: NavArgumentBuilder) {
    navArgBuilder.setType(ArgName.BS_ENTRY_TARGET.navType())
}
