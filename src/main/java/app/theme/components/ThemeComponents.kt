package app.theme.components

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
import app.food2.AppBar
import app.theme.ThemeApp
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/** The theme screen's app bar: its title and a back arrow that calls [onBackClick]. */
@Composable
fun ThemeTopBar(onBackClick: () -> Unit) {
    AppBar(
        title = stringResource(R.string.theme_screen_title),
        onBack = onBackClick,
    )
}

/**
 * One theme in the screen's radio group: a radio button and [title]; a tap on the row reports
 * [theme] through [onClick] (the store decides the selection).
 */
@Composable
fun ThemeOption(
    title: String,
    theme: ThemeApp,
    isSelected: Boolean,
    onClick: (ThemeApp) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = isSelected, role = Role.RadioButton, onClick = { onClick(theme) })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The theme screen's page is the theme's text colour: what is on it takes the background's.
        RadioButton(
            selected = isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.background, unselectedColor = AppTheme.colors.background),
        )
        StyledText(
            modifier = Modifier.padding(start = 12.dp),
            text = title,
            style = AppTheme.typography.bodyL,
            color = AppTheme.colors.background,
        )
    }
}
