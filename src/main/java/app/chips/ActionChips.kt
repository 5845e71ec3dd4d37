package app.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chips.model.ChipState
import app.chips.model.IconPosition
import app.ui.button2.ButtonIcon
import app.ui.button2.ToggleSide
import icons.AppIcons

/**
 * A product chip with an icon (the fridge screen's lists): a close cross after the text (END, a
 * chip that removes its product) or a plus before it (START, a chip that adds it).
 */
@Composable
fun IconChip(
    modifier: Modifier = Modifier,
    text: String,
    iconPosition: IconPosition,
    onClick: () -> Unit = {},
) {
    val icon = when (iconPosition) {
        IconPosition.START -> ButtonIcon(AppIcons.add, ButtonIcon.Position.LEFT)
        IconPosition.END -> ButtonIcon(AppIcons.close, ButtonIcon.Position.RIGHT)
    }
    ChipWithStates(modifier = modifier, text = text, icon = icon, onClick = onClick)
}

/** A chip that starts an action ("add a product"); a DISABLED chip ignores taps. */
@Composable
fun ActionChip(
    modifier: Modifier = Modifier,
    text: String,
    state: ChipState = ChipState.ENABLED,
    onClick: () -> Unit = {},
) {
    ChipWithStates(
        modifier = modifier,
        text = text,
        icon = ButtonIcon(AppIcons.add, ButtonIcon.Position.LEFT),
        buttonState = if (state == ChipState.DISABLED) ToggleSide.DISABLED else ToggleSide.START,
        onClick = onClick,
    )
}
