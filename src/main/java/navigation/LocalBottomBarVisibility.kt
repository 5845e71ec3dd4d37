package navigation

import androidx.compose.runtime.compositionLocalOf
import app.settings2.BottomBarVisibility

/**
 * The shared bottom-bar visibility flag of the hosting screen (the Kotlin form of
 * app.settings2.ProviderRegistry.bottomBarState()). It has no default: reading it outside a
 * provider fails.
 */
val LocalBottomBarVisibility = compositionLocalOf<BottomBarVisibility> {
    throw IllegalStateException("No BottomBarDelegate provided")
}
