/*
 * Draws a clickable card at the theme's card height with one vertically centered title line, its
 * background and text colors picked by enabled. A tap clears the current focus and then calls
 * onClick. enabled only picks the colors here and is not passed to ClickableCardView.
 */
package app.chip

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui2.AppTheme
import app.ui.card.ClickableCardView
import app.ui.colors.AppColors as AppPalette
import app.ui.strings.AppStrings
import app.ui.components3.StyledText as Text

@Composable
fun ClickableCardWithSurface(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
    title: String = stringResource(AppStrings.defaultCardTitle)
) {
    // enabled defaults to false, so a caller that omits it gets the disabled background and the
    // accent text color.
    val backgroundColor = if (enabled) {
        AppTheme.colors.cardBackgroundEnabled
    } else {
        AppTheme.colors.cardBackgroundDisabled
    }
    val contentColor = if (enabled) {
        AppPalette.onCardEnabled
    } else {
        AppTheme.colors.CardAccent
    }
    // Read during composition because a composition local can't be read inside the click lambda;
    // the lambda captures this value instead.
    val focusManager = LocalFocusManager.current
    ClickableCardView(
        modifier.height(AppTheme.dimen.cardHeight),
        {
            // Drop the current focus before handling the click
            focusManager.clearFocus()
            onClick()
        },
        backgroundColor,
        cornerRadius = 16.dp
    ) {
        // The row spans the full card width with 8dp side padding, so the title starts just inside
        // the rounded edge.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = title,
                style = AppTheme.typography.body,
                color = contentColor
            )
        }
    }
}
