/*
 * Registers two bottom-sheet destinations in a navigation graph: PickImage with a single
 * BS_ENTRY_TARGET argument, and AlbumImages with ALBUM_NAME and BS_ENTRY_TARGET arguments. Each
 * argument takes its type from its ArgName's navType, and each sheet's content receives the
 * back-stack entry.
 */
package app.dispatch

import app.navigation2.ArgName
import app.navigation2.Route
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

/**
 * Public wrapper that only forwards to the private bottomSheetArgumentContent; PickImage's
 * argument builder uses it as its setup block.
 */
fun bottomSheetArgument(navArgBuilder: NavArgumentBuilder): Unit =
    bottomSheetArgumentContent(navArgBuilder)

/**
 * The opt-in is required because Accompanist's bottomSheet builder is marked experimental.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addBottomSheetRoute() {
    // Registers PickImage with one BS_ENTRY_TARGET argument whose setup is bottomSheetArgument.
    bottomSheet(
        route = Route.PickImage.path,
        arguments = listOf(androidx.navigation.navArgument(ArgName.BS_ENTRY_TARGET.key) { bottomSheetArgument(this) }),
        content = { PickImageSheet.composable(it) },
    )
    // The images of the album picked in PickImage (its albums tab).
    bottomSheet(
        route = Route.AlbumImages.path,
        arguments = listOf(ArgName.ALBUM_NAME, ArgName.BS_ENTRY_TARGET).map { arg -> androidx.navigation.navArgument(arg.key) { type = arg.navType } },
        content = { AlbumSheet.composable(it) },
    )
}

/**
 * Sets only the argument type, so nullability and the default value stay at the builder's
 * defaults.
 */
private fun bottomSheetArgumentContent(navArgBuilder: NavArgumentBuilder) {
    navArgBuilder.type = ArgName.BS_ENTRY_TARGET.navType
}
