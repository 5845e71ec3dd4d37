/*
 * Wraps a shared Compose MutableState flag saying whether the bottom bar is visible.
 */
package app.settings2

import androidx.compose.runtime.MutableState

class BottomBarVisibility(
    val bottomBarVisible: MutableState<Boolean>,
)
