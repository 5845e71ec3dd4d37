/*
 * Builds a large accent-colored button: the caller's text is wrapped with the heading2 style and
 * passed, with modifier, icon, enabled state and click handler unchanged, to ButtonBody.
 */
package app.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.colors.AppColors
import ui.button3.ButtonBody
import ui.button3.ButtonSize
import ui.button3.EnabledState
import ui.button3.IconSpec
import ui.button3.LongPair
import ui.button3.StyledText
import ui2.AppTheme

/**
 * Only text is required; with the defaults there is no icon, the button is ENABLED, and onClick is
 * an empty lambda.
 */
@Composable
public fun Button(modifier: Modifier = Modifier,
                  text: String,
                  icon: IconSpec? = null,
                  enabled: EnabledState = EnabledState.ENABLED,
                  onClick: () -> Unit = {}) {
    val styled = StyledText(
        text = text,
        style = AppTheme.typography.heading2
    )
    // Both slots take AppColors.accent, so floating and base colors match.
    ButtonBody(
        modifier = modifier,
        text = styled,
        icon = icon,
        enabled = enabled,
        size = ButtonSize.LARGE,
        colors = LongPair(AppColors.accent, AppColors.accent),
        onClick = onClick
    )
}
