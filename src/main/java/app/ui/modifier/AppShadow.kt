package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import ui2.AppShadow

/** Draws one of the theme's shadows (AppTheme.shadows) around the element, following [shape]. */
fun Modifier.appShadow(shadow: AppShadow, shape: Shape = RectangleShape): Modifier =
    shadow(
        elevation = shadow.elevation,
        shape = shape,
        clip = false,
        ambientColor = shadow.color,
        spotColor = shadow.color,
    )
