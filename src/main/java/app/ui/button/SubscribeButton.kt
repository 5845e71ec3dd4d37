package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.drawDefaultButton
import ui.button.IconSpec

/**
 * Follow button of an author block: shows [checkedText] once followed ([iconPosition] RIGHT),
 * else [text]; a click toggles through [onClick].
 */
@Composable
fun SubscribeButton(
    modifier: Modifier = Modifier,
    iconPosition: IconSpec.IconPosition,
    checkedText: String,
    text: String,
    onClick: () -> Unit,
) {
    val checked = iconPosition == IconSpec.IconPosition.RIGHT
    drawDefaultButton(modifier = modifier, text = if (checked) checkedText else text, onClick = onClick)
}
