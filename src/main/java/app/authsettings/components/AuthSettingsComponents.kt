package app.authsettings.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.authsettings.AuthType
import app.food2.AppBar
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/** The auth settings screen's app bar: its title and a back arrow that calls [onBackClick]. */
@Composable
fun AuthSettingsTopBar(onBackClick: () -> Unit) {
    AppBar(
        title = stringResource(R.string.auth_settings_title),
        onBack = onBackClick,
    )
}

/**
 * One auth type of the screen's radio group: a radio button and the type's label; a tap on the row
 * reports [authType] through [onClick] (the store decides the selection).
 */
@Composable
fun AuthTypeButton(
    authType: AuthType,
    selected: Boolean,
    onClick: (AuthType) -> Unit,
) {
    val title = when (authType) {
        AuthType.IN_BROWSER_TAB -> stringResource(R.string.auth_type_in_browser_tab)
        AuthType.IN_APP -> stringResource(R.string.auth_type_in_app)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = { onClick(authType) })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.accent),
        )
        StyledText(
            modifier = Modifier.padding(start = 12.dp),
            text = title,
            style = AppTheme.typography.bodyL,
        )
    }
}
