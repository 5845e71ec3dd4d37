/*
 * first tints the icons, second colours START content, and third colours END content.
 */
package ui.button3

import androidx.compose.ui.graphics.Color

class StateButtonColors(
    val first: Color,
    val second: Color,
    val third: Color)
