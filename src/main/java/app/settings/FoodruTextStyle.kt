/*
 * Wraps a Compose TextStyle as a distinct inline value type.
 */
package app.settings

import androidx.compose.ui.text.TextStyle

@JvmInline
value class FoodruTextStyle(val textStyle: TextStyle)
