/*
 * Draws a full-width, 40dp-tall themed box that shows one centered line of text and runs onClick
 * when tapped, with test tags on both the box and the text.
 */
package app.search2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import androidx.compose.ui.platform.testTag
import ui2.AppTheme

@Composable
fun SearchButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    backgroundColor: Color = AppTheme.colors.buttonBackground,
    contentColor: Color = AppTheme.colors.buttonContent,
    onClick: () -> Unit = {},
) {
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null, taps show no ripple.
    var interactionSource = remember { MutableInteractionSource() }

    // Order matters: the background is drawn before the padding, so the color fills the whole box
    // while only the text is inset; size modifiers the caller passes come earlier in the chain, so
    // they constrain the later height and width.
    Box(
        modifier =
            Modifier.testTag("SearchButton")
                .then(modifier)
                .height(40.dp)
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = AppTheme.shapes.button,
                )
                .clickable(interactionSource, indication = null, onClick = onClick)
                .padding(horizontal = AppTheme.dimens.horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // With maxLines 1, long text ends in an ellipsis instead of overflowing the fixed 40dp
        // height.
        StyledText(
            modifier = Modifier.testTag("SearchButtonText"),
            text = buttonText,
            style = AppTheme.typography.button,
            maxLines = 1,
            color = contentColor,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
