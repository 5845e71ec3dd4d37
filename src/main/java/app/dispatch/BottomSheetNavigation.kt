/*
 * Adds the PickImageSource bottom sheet to a navigation graph, with one BS_ENTRY_TARGET argument,
 * and renders PickImageSourceSheet with the back-stack entry.
 */
package app.dispatch

import app.navigation2.ArgName
import app.navigation2.Route
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

/**
 * The opt-in is needed for the experimental Accompanist bottomSheet builder.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addBottomSheetEntry() {
    val route = Route.PickImageSource.path
    bottomSheet(
        route = route,
        arguments = listOf(navArgument(ArgName.BS_ENTRY_TARGET.key) { sourceSheetArgument(this) }),
        content = { PickImageSourceSheet.composable(it) },
    )
}

/**
 * Gives the argument the same type as bottomSheetArgumentContent does, so the BS_ENTRY_TARGET
 * value is parsed alike by every sheet that declares it.
 */
private fun sourceSheetArgument(navArgBuilder: NavArgumentBuilder) {
    navArgBuilder.type = ArgName.BS_ENTRY_TARGET.navType
}
