/*
 * Provides three text-style buttons. The first is a link whose colour and optional side icon
 * follow an enabled state. The second is a link whose colour follows its own press state, with no
 * ripple. The third is a small button built on the shared button body. Colours come from AppTheme,
 * except the small button's, where both entries of its pair are AppColors.accent.
 */
package app.ui.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.button2.ButtonIcon
import app.ui.button2.EnabledState
import ui.button3.ButtonBody
import ui.button3.ButtonSize
import ui.button3.LongPair
import ui.button3.StyledText
import ui2.AppTheme
import app.ui.colors.AppColors

/**
 * A text button drawn as a link: [text] in the theme's link colour with an optional [icon] on its
 * side. DISABLED greys it out and ignores taps.
 */
@Composable
fun LinkButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: ButtonIcon? = null,
    state: EnabledState = EnabledState.ENABLED,
    onClick: () -> Unit,
) {
    // Only ENABLED counts as enabled: any other state both greys the button and disables it, so
    // onClick is not called.
    val enabled = state == EnabledState.ENABLED
    // One colour feeds both the text and the icon, so they always change together.
    val color = if (enabled) AppTheme.colors.link else AppTheme.colors.textDisabled
    // TextButton supplies the press ripple and ignores taps while enabled is false.
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each position check draws the icon on at most one side; a null icon draws none.
            if (icon?.position == ButtonIcon.Position.LEFT) LinkIcon(icon, color)
            // maxLines 1 keeps the button one line high; longer text is cut at the end of the
            // line.
            Text(text = text, style = AppTheme.typography.button, color = color, maxLines = 1)
            if (icon?.position == ButtonIcon.Position.RIGHT) LinkIcon(icon, color)
        }
    }
}

/**
 * Draws a decorative 20dp icon tinted with the caller's colour, so it matches the text.
 */
@Composable
private fun LinkIcon(icon: ButtonIcon, tint: Color) {
    Icon(
        painter = painterResource(icon.iconRes),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = tint,
    )
}

/**
 * [text] as a tappable link in [textColor], drawn in [pressedColor] while pressed.
 */
@Composable
fun TextLinkButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = AppTheme.colors.link,
    pressedColor: Color = AppTheme.colors.textSecondary,
    onClick: () -> Unit,
) {
    // The source is remembered so the same instance survives recomposition; a new one on each pass
    // would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Pressed turns true on press and back on release or cancel, and each change recomposes the
    // text colour.
    val pressed by interactionSource.collectIsPressedAsState()
    // indication = null removes the ripple, so the colour swap is the only press feedback.
    Text(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ),
        text = text,
        style = AppTheme.typography.button,
        color = if (pressed) pressedColor else textColor,
        maxLines = 1,
    )
}

/**
 * The small accent button: [ButtonBody] in its SMALL size, with the colours of app.buttons.Button.
 */
@Composable
fun SmallButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
) {
    // onClick defaults to a no-op, so the button can be drawn without a handler and does nothing
    // when tapped.
    ButtonBody(
        modifier = modifier,
        text = StyledText(text = text, style = AppTheme.typography.label),
        size = ButtonSize.SMALL,
        colors = LongPair(AppColors.accent, AppColors.accent),
        onClick = onClick,
    )
}
