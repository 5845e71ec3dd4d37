/*
 * Lays out the profile settings page as one column: a general section with a theme row and an
 * authentication row, then a push section with a campaign row. The screen holds no state; theme,
 * authType and pushEnabled come in, and taps or toggles go back out through the callbacks, which
 * default to doing nothing.
 */
package app.compose2

import app.authsettings.AuthType
import app.settings.di.SettingsStrings
import app.theme.Theme
import testing.withTestTag
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import ui2.AppTheme

@Composable
public fun ProfileSettingsScreen(
    modifier: Modifier = Modifier,
    theme: Theme,
    authType: AuthType,
    onThemeClick: () -> Unit = {},
    onAuthClick: () -> Unit = {},
    pushEnabled: Boolean,
    onPushChange: (Boolean) -> Unit = {}
) {
    Column(modifier) {
        // Uppercasing happens here, not in SectionTitle, which shows its title as given.
        SectionTitle(title = stringResource(SettingsStrings.generalSectionTitle).uppercase())

        // Modifier order matters here: background and clickable come before padding, so the
        // colored, tappable area and the bounded ripple cover the whole padded row. remember keeps
        // one interaction source across recompositions.
        ThemeSettings(
            Modifier
                .withTestTag("ProfileSettingsColorTheme")
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onThemeClick
                )
                .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
            theme
        )

        // Dividers separate the theme and authentication rows and close the push section; none
        // sits before the push section title.
        Divider(color = AppTheme.colors.primary)

        AuthTypeSettings(
            Modifier
                .withTestTag("ProfileSettingsAuthType")
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onAuthClick
                )
                .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
            authType
        )

        SectionTitle(title = stringResource(SettingsStrings.pushSectionTitle).uppercase())

        // This row has no clickable modifier; changes to pushEnabled are reported only through
        // onPushChange, which is handed to CampaignSettings.
        CampaignSettings(
            Modifier
                .withTestTag("ProfileSettingsPush")
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .padding(horizontal = 12.dp, vertical = 16.dp),
            pushEnabled,
            onPushChange
        )

        Divider(color = AppTheme.colors.primary)
    }
}
