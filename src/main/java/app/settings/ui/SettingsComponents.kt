/*
 * Builds the settings screen from a top bar and a full-width column of rows. Each row is a
 * clickable Row whose title takes the spare width, with a value text or a switch at the end. No
 * state is kept here: the caller passes the current values and gets clicks and toggle requests
 * back through callbacks. The shown values change only when the caller recomposes with new ones.
 */
package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.authsettings.AuthType
import app.food2.AppBar
import app.theme.ThemeApp
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/** The settings screen's app bar: its title and a back arrow that calls [onBackClick]. */
@Composable
fun SettingsTopBar(onBackClick: () -> Unit) {
    AppBar(
        title = stringResource(R.string.settings_title),
        onBack = onBackClick,
    )
}

/**
 * The settings rows: the app theme (shows [themeMode], opens the theme screen), the auth type
 * (shows [authState], opens the auth settings screen) and the notifications switch (shows
 * [notificationsEnabled]; a tap reports the requested value through [onNotificationsToggle]).
 */
@Composable
fun SettingsList(
    themeMode: ThemeApp,
    authState: AuthType,
    onThemeClick: () -> Unit,
    onAuthSettingsClick: () -> Unit,
    notificationsEnabled: Boolean,
    onNotificationsToggle: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SettingsRow(
            title = stringResource(R.string.theme_screen_title),
            value = stringResource(themeMode.titleRes),
            onClick = onThemeClick,
        )
        SettingsRow(
            title = stringResource(R.string.auth_settings_title),
            value = when (authState) {
                // The when has no else branch, so a new AuthType constant will not compile until
                // it gets a label here.
                AuthType.IN_BROWSER_TAB -> stringResource(R.string.auth_type_in_browser_tab)
                AuthType.IN_APP -> stringResource(R.string.auth_type_in_app)
            },
            onClick = onAuthSettingsClick,
        )
        // Tapping anywhere on the row sends the opposite of the current value; for example, when
        // notificationsEnabled is false the callback gets true. The Switch sends the value it was
        // flipped to, so both paths hand the new state to the caller to store.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onNotificationsToggle(!notificationsEnabled) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) fills the width that is left, which pushes the switch to the end of the
            // row.
            StyledText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.settings_notifications),
                style = AppTheme.typography.bodyL,
            )
            Switch(
                checked = notificationsEnabled,
                onCheckedChange = { onNotificationsToggle(it) },
                colors = SwitchDefaults.colors(checkedThumbColor = AppTheme.colors.accent),
            )
        }
    }
}

/**
 * A full-width clickable row with the title on the left and the value in the secondary colour at
 * the end. clickable comes before padding, so the padded area also takes taps.
 */
@Composable
private fun SettingsRow(title: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(
            modifier = Modifier.weight(1f),
            text = title,
            style = AppTheme.typography.bodyL,
        )
        // Has no weight, so it takes only its own width and the title shrinks around it.
        StyledText(
            text = value,
            style = AppTheme.typography.bodyL,
            color = AppTheme.colors.textSecondary,
        )
    }
}
