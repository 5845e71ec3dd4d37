package app.ui.button2

import androidx.compose.ui.graphics.Color

/**
 * Holds the container (background) color and the content (label and icon) color of a button.
 */
class ColorPair(containerColor: Color, contentColor: Color) { 
    val containerColor = containerColor
    val contentColor = contentColor
    }
