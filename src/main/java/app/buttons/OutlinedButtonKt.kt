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
 * Matches Button except that both color slots take AppColors.outer instead of
 * AppColors.accent. Size is always LARGE, and onClick defaults to an empty lambda.
 */
@Composable
public fun OutlinedButton(modifier: Modifier = Modifier,
                          text: String,
                          icon: IconSpec? = null,
                          enabled: EnabledState = EnabledState.ENABLED,
                          onClick: () -> Unit = {}) {
    val styled = StyledText(
        text = text,
        style = AppTheme.typography.heading2
    )
    ButtonBody(
        modifier = modifier,
        text = styled,
        icon = icon,
        enabled = enabled,
        size = ButtonSize.LARGE,
        colors = LongPair(AppColors.outer, AppColors.outer),
        onClick = onClick
    )
}
