/*
 * Shows a two-line settings row: a fixed authentication-type heading over the label of authType in
 * smaller, secondary-colored text.
 */
package app.compose2

import app.authsettings.AuthType
import app.settings.di.SettingsStrings
import app.ui.components3.StyledText
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui2.AppTheme

@Composable
public fun AuthTypeSettings(modifier: Modifier = Modifier, authType: AuthType) {
    // The caller's modifier sits on the Column, so its padding, background and click handling wrap
    // both lines.
    Column(modifier) {
        StyledText(
            text = stringResource(SettingsStrings.authTypeTitle),
            style = AppTheme.typography.titleSmall
        )
        StyledText(
            text = stringResource(authType.label()),
            color = AppTheme.colors.secondary,
            style = AppTheme.typography.bodySmall
        )
    }
}
