package app.dispatch

import app.navigation2.ArgName
import app.navigation2.Route
import preferences.storage.EntryValue
import preferences.storage.NamedEntry
import preferences.storage.NavArgumentBuilder
import preferences.storage.NavGraphBuilder
import preferences.storage.NavType
import ui.ComponentHelper

/**
 * Registers PickImageSource with the same BS_ENTRY_TARGET argument, built directly here rather
 * than through a dispatcher.
 */
fun NavGraphBuilder.addBottomSheetEntry() {
    val route = Route.PickImageSource.path
    val argName = ArgName.BS_ENTRY_TARGET.key()
    // Builds the argument in place; an unset type falls back to NavType.DEFAULT.
    val builder = NavArgumentBuilder()
    sourceSheetArgument(builder)
    val spec = builder.spec
    val type = spec.type as NavType? ?: NavType.DEFAULT
    // sourceSheetArgument sets only the type, so nullable stays whatever the new builder starts
    // with.
    val nullable = spec.nullable
    val argument = EntryValue(type, nullable)
    ComponentHelper.addDestination(
        this,
        route,
        listOf(NamedEntry(argName, argument)),
        PickImageSourceSheet.composable(),
        4,
    )
}

private fun sourceSheetArgument(navArgBuilder: NavArgumentBuilder) {
    navArgBuilder.setType(ArgName.BS_ENTRY_TARGET.navType())
}
