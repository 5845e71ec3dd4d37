/*
 * Wraps StateButton as a small two-state toggle. Both labels use body typography, the start and
 * end icons are fixed and placed on the left, and the colors come from the theme's field colors,
 * so the caller supplies only the texts, the selected side and the click handler.
 */
package app.ui.textfield2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.AppIcons
import ui.button3.StateButtonColors
import ui.button3.IconPlacement
import ui.button3.ButtonSize
import ui.button3.LabelText
import ui.button3.StateButton
import ui.button3.Side
import ui2.AppTheme

@Composable
fun LabeledToggleButton(
    modifier: Modifier = Modifier,
    startText: String,
    endText: String,
    side: Side = Side.START,
    onClick: () -> Unit = {},
) {
    // The first two color slots both get fieldAccent, so they look the same whatever role
    // StateButton gives each of them.
    StateButton(
        modifier = modifier,
        textStartState = LabelText(startText, AppTheme.typography.body),
        textEndState = LabelText(endText, AppTheme.typography.body),
        icons = IconPlacement(
            AppIcons.StartIcon,
            AppIcons.EndIcon,
            IconPlacement.IconSide.LEFT
        ),
        side = side,
        size = ButtonSize.SMALL,
        colors = StateButtonColors(
            first = AppTheme.colors.fieldAccent,
            second = AppTheme.colors.fieldAccent,
            third = AppTheme.colors.fieldContent,
        ),
        onClick = onClick,
    )
}
