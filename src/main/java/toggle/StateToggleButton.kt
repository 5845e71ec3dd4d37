package toggle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button2.ButtonIcon
import app.ui.button2.ButtonLabel
import app.ui.button2.ColorPair
import app.ui.button2.ToggleSide
import app.ui.button2.button
import buttonstyle.ToggleIcons
import ui2.AppTheme

/**
 * A two-state button: side END is the selected state (selectedLabel, the selected icon, the accent
 * colours button() gives END), START the unselected one. A tap calls onClick.
 */
@Composable
fun StateToggleButton(
    modifier: Modifier = Modifier,
    icons: ToggleIcons,
    side: ToggleSide,
    onClick: () -> Unit,
    label: String,
    selectedLabel: String,
) {
    val selected = side == ToggleSide.END
    button(
        modifier = modifier,
        text = ButtonLabel(if (selected) selectedLabel else label, AppTheme.typography.button),
        icon = ButtonIcon(if (selected) icons.selectedIcon else icons.icon),
        selection = side,
        colors = ColorPair(AppTheme.colors.buttonBackground, AppTheme.colors.buttonContent),
        onClick = onClick,
    )
}
