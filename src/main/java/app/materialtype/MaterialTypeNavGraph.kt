/*
 * Registers the choose-material-type route as a bottom sheet destination. It declares the material
 * type and filterable content arguments and uses MaterialTypeBottomSheet's content.
 */
package app.materialtype

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.registerMaterialTypeRoute() {
    // These argument keys must match the ones sheetContent reads from the entry's arguments.
    bottomSheet(
        route = Route.ChooseMaterialType.path,
        arguments = listOf(
            navArgument(ArgName.MATERIAL_TYPE.key) { type = ArgName.MATERIAL_TYPE.navType },
            navArgument(ArgName.FILTERABLE_CONTENT.key) { type = ArgName.FILTERABLE_CONTENT.navType }
        ),
        content = MaterialTypeBottomSheet.sheetContent
    )
}
