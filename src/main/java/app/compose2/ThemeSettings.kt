/*
 * Shows a two-line settings row: a fixed theme heading over the label of theme in smaller,
 * secondary-colored text, matching the authentication row's layout.
 */
package app.compose2

import app.settings.di.SettingsStrings
import app.theme.ThemeApp as Theme
import app.ui.components3.StyledText
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui2.AppTheme

@Composable
public fun ThemeSettings(modifier: Modifier = Modifier, theme: Theme) {
    Column(modifier) {
        StyledText(
            text = stringResource(SettingsStrings.themeTitle),
            style = AppTheme.typography.titleSmall
        )
        // label() has to yield a string resource id, since its result is resolved through
        // stringResource.
        StyledText(
            text = stringResource(theme.label()),
            color = AppTheme.colors.secondary,
            style = AppTheme.typography.bodySmall
        )
    }
}
