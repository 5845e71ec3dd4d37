package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clips the content to the theme shape it is given (the store search header). */
fun Modifier.themedShape(shape: Shape): Modifier = clip(shape)
