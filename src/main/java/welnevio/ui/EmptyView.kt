/*
 * Shows the weekly menu's empty-state message as secondary-coloured body text, passing the
 * caller's modifier straight to that text.
 */
package welnevio.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import resources.R
import ui2.AppTheme
import app.ui.components3.StyledText as AppText

@Composable
fun EmptyView(
    modifier: Modifier,
) {
    AppText(
        modifier = modifier,
        text = stringResource(R.string.weekly_menu_empty),
        style = AppTheme.typography.body,
        color = AppTheme.colors.textSecondary,
    )
}
