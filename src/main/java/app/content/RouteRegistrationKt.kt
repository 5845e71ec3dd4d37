package app.content

import androidx.navigation.NavGraphBuilder
import app.navigation2.Route
import app.navigation.composable
import app.navigation.sheet

public fun NavGraphBuilder.addPrimarySheetRoutes(): Unit {
   // ForceUpdateAvailable is registered as a regular destination, not a sheet.
   composable(Route.ForceUpdateAvailable.path) {
      UpdateScreens.compactSheetStore()
   }
}

public fun NavGraphBuilder.addSecondarySheetRoutes(): Unit {
   // AddServer is registered as a sheet destination.
   sheet(Route.AddServer.path) {
      UpdateScreens.fullScreenStore()
   }
}
