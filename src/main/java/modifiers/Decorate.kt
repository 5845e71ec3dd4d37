package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.modifiers.themedShape

/** Applies a theme decoration (its shape) to the content, as app.ui.modifiers.themedShape. */
fun Modifier.decorate(decoration: Shape): Modifier = themedShape(decoration)
