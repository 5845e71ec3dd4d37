package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button2.ButtonIcon
import app.ui.button2.ButtonLabel
import app.ui.button2.ColorPair
import app.ui.button2.button
import ui2.AppTheme

/** A one-line label with an icon in the theme's button colours (the material screens' share button). */
@Composable
fun IconLabelButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: ButtonIcon,
    onClick: () -> Unit,
) {
    button(
        modifier = modifier,
        text = ButtonLabel(text, AppTheme.typography.button),
        icon = icon,
        colors = ColorPair(AppTheme.colors.buttonBackground, AppTheme.colors.buttonContent),
        onClick = onClick,
    )
}
