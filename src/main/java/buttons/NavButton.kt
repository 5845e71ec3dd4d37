package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button2.ButtonLabel
import app.ui.button2.ColorPair
import app.ui.button2.button
import ui2.AppTheme

/** A text-only button in the theme's button colours (the clip card's actions). */
@Composable
fun NavButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    button(
        modifier = modifier,
        text = ButtonLabel(text, AppTheme.typography.button),
        colors = ColorPair(AppTheme.colors.buttonBackground, AppTheme.colors.buttonContent),
        onClick = onClick,
    )
}
