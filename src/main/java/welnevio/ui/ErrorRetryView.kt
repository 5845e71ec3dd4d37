/*
 * Shows the weekly menu error message with a tappable retry label below it, stacked in a Column
 * that receives the caller's modifier. A tap on the label invokes onRetryClick, and the caller
 * decides what the retry does.
 */
package welnevio.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import resources.R
import ui2.AppTheme
import app.ui.components3.StyledText as AppText

@Composable
fun ErrorRetry(
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        AppText(
            text = stringResource(R.string.weekly_menu_error),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
        )
        // The clip comes before clickable so the bounded ripple follows the 5 dp rounded corners
        // instead of a plain rectangle.
        AppText(
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(5.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onRetryClick,
                ),
            text = stringResource(R.string.retry),
            style = AppTheme.typography.button,
            color = AppTheme.colors.accent,
        )
    }
}
