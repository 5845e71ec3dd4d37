// Stand-in for dev.chrisbanes.haze (HazeState, hazeSource, hazeEffect, HazeStyle, HazeTint), which no registry here serves: no blur, content drawn as is.
package dev.chrisbanes.haze

import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class HazeState(initialBlurEnabled: Boolean = false) {
    var blurEnabled by mutableStateOf(initialBlurEnabled)
}

class HazeTint(val color: Color)

class HazeStyle(val tint: HazeTint? = null, val blurRadius: Dp = Dp.Unspecified)

/** The area that effects would blur: drawn unchanged. */
fun Modifier.hazeSource(state: HazeState): Modifier = this

/** Where the blurred source would show: only the style's tint is drawn behind the content. */
fun Modifier.hazeEffect(state: HazeState, style: HazeStyle): Modifier =
    style.tint?.let { background(it.color) } ?: this
