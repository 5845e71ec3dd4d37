/*
 * Registers the update destinations on a navigation graph. The forced-update screen is added as an
 * ordinary composable destination, and the soft-update screen is added as a bottom-sheet
 * destination.
 */
package app.content

import androidx.navigation.NavGraphBuilder
import app.navigation2.Route
import app.core3.composable
import com.google.accompanist.navigation.material.bottomSheet

public fun NavGraphBuilder.addPrimarySheetRoutes(): Unit {
   composable(Route.ForceUpdateAvailable.path) {
      UpdateScreens.ForceUpdateSheet(it)
   }
}

/**
 * The bottomSheet builder is marked experimental, so this opt-in is needed for it to compile.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
public fun NavGraphBuilder.addSecondarySheetRoutes(): Unit {
   // SoftUpdateAvailable is registered as a sheet destination.
   bottomSheet(Route.SoftUpdateAvailable.path) {
      with(UpdateScreens) { SoftUpdate(it) }
   }
}
