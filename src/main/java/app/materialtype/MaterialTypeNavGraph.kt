package app.materialtype

import androidx.compose.material.navigation.bottomSheet
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Registers the material type picker as a bottom sheet; sheetContent reads both arguments back by
 * the same names.
 */
fun NavGraphBuilder.registerMaterialTypeRoute() {
    bottomSheet(
        route = Route.ChooseMaterialType.destination.path,
        arguments = listOf(
            navArgument(ArgName.MATERIAL_TYPE.argName) { type = ArgName.MATERIAL_TYPE.argType },
            navArgument(ArgName.FILTERABLE_CONTENT.argName) { type = ArgName.FILTERABLE_CONTENT.argType }
        ),
        content = MaterialTypeBottomSheet.sheetContent
    )
}
