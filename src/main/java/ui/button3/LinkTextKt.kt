/*
 * Draws a string as underlined, clickable text. When no style or color is given, it uses the
 * theme's labelSmall style and primary color.
 */
package ui.button3

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.material3.Text
import ui2.AppTheme

@Composable
fun LinkText(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    textStyle: TextStyle? = null,
    background: Color = Color.Unspecified,
    color: Color? = null
) {
    val value = textStyle ?: AppTheme.typography.labelSmall
    val finalColor = color ?: AppTheme.colors.primary
    // The click handler is added after the caller's modifier, so the whole text area responds to
    // taps.
    val linkClickable = modifier.clickable(onClick = { onClick() })
    val styledText = buildAnnotatedString {
        // The underline and background span covers every appended character. An unspecified
        // background leaves the text with no span background.
        pushStyle(
            SpanStyle(
                background = background,
                textDecoration = TextDecoration.Underline
            )
        )
        append(text)
    }
    Text(
        modifier = linkClickable,
        text = styledText,
        style = value,
        color = finalColor
    )
}
