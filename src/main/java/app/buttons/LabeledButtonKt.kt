/*
 * Builds a large button whose two colors and text style come from the caller; the text and style
 * become a StyledText, the colors a LongPair, and both go with the other arguments to ButtonBody.
 */
package app.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ui.button3.ButtonBody
import ui.button3.EnabledState
import ui.button3.IconSpec
import ui.button3.LongPair
import ui.button3.StyledText
import ui.button3.ButtonSize
import ui2.AppTheme

/**
 * Unlike Button, every call must pass onClick and both colors, since none of them has a default,
 * and the size stays LARGE because no parameter changes it.
 */
@Composable
public fun LabeledButton(modifier: Modifier = Modifier,
                         text: String,
                         baseColors: Color,
                         floatingColors: Color,
                         icon: IconSpec? = null,
                         enabled: EnabledState = EnabledState.ENABLED,
                         textStyle: TextStyle? = AppTheme.typography.heading2,
                         onClick: () -> Unit) {
    // heading2 applies when the argument is omitted or null.
    val styledText = StyledText(
        text = text,
        style = textStyle ?: AppTheme.typography.heading2
    )
    // The floating color comes first in the pair.
    val colors = LongPair(floatingColors, baseColors)
    ButtonBody(
        modifier = modifier,
        text = styledText,
        icon = icon,
        enabled = enabled,
        size = ButtonSize.LARGE,
        colors = colors,
        onClick = onClick
    )
}
