package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Navigation UI state shared through the composition: whether the destination shown was added as a
 * screen (composable) rather than as a dialog.
 */
class NavigationState {
    val isScreenDestination: MutableState<Boolean> = mutableStateOf(true)
}

/** With no provider, one shared NavigationState is used. */
val LocalNavigationState = staticCompositionLocalOf { NavigationState() }
