/*
 * Wraps the imported button so that each chip carries a UI-test tag that matches its state. It
 * then passes on the label, default size, a primary/secondary color pair, the border flag and the
 * callback.
 */
package app.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.button2.ButtonIcon
import app.ui.button2.ButtonLabel
import app.ui.button2.ButtonSize
import app.ui.button2.ColorPair
import app.ui.button2.ToggleSide
import app.ui.button2.button
import ui2.AppTheme

/**
 * Chip whose test tag follows its [buttonState]; [contentDescription] is appended to the tag.
 */
@Composable
fun ChipWithStates(
    modifier: Modifier = Modifier,
    text: String,
    icon: ButtonIcon? = null,
    buttonState: ToggleSide = ToggleSide.START,
    showBorder: Boolean = true,
    onClick: () -> Unit = {},
    contentDescription: String? = null
) {
    // With contentDescription "Save", the suffix is " Save", so an END chip is tagged
    // "SelectedChip Save"; a null description adds no suffix.
    val uniqueIdentifier = contentDescription?.let { " $contentDescription" } ?: ""
    // This when must cover every ToggleSide, so a new state needs its own tag here.
    val testModifier = when (buttonState) {
        ToggleSide.START -> Modifier.testTag("UnselectedChip$uniqueIdentifier")
        ToggleSide.END -> Modifier.testTag("SelectedChip$uniqueIdentifier")
        ToggleSide.DISABLED -> Modifier.testTag("DisabledChip$uniqueIdentifier")
    }
    // The state tag is chained after whatever the caller's modifier already holds.
    val buttonModifier = modifier then testModifier
    val label = ButtonLabel(text = text, textStyle = AppTheme.typography.body)
    val buttonSize = ButtonSize()
    val contentColor = ColorPair(
        containerColor = AppTheme.colors.primary,
        contentColor = AppTheme.colors.secondary
    )
    button(buttonModifier, label, icon, buttonState, buttonSize, contentColor, showBorder, onClick)
}
