/*
 * Draws one theme choice row, with the title filling the free width and a radio button at the end.
 * Tapping either the row or the button passes this row's theme to onClick, so the caller decides
 * what changes.
 */
package app.video.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme
import app.theme.ThemeApp as ThemeKind

@Composable
fun ThemeItem(
    modifier: Modifier = Modifier,
    title: String,
    themeApp: ThemeKind,
    isClickable: Boolean,
    onClick: (ThemeKind) -> Unit = {},
) {
    // The interaction source is remembered so it survives recomposition, and the ripple stays
    // within the row. Padding comes after clickable, so the touch area includes it.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { onClick(themeApp) },
            )
            .padding(start = 16.dp, end = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(
            modifier = Modifier.weight(1f).padding(vertical = 16.dp),
            text = title,
            style = AppTheme.typography.body,
        )
        // The selected state comes straight from isClickable, and the row stays tappable whatever
        // that value is.
        RadioButton(
            selected = isClickable,
            onClick = { onClick(themeApp) },
            colors = RadioButtonDefaults.colors(
                selectedColor = AppTheme.colors.accent,
                unselectedColor = AppTheme.colors.inactive,
                disabledColor = AppTheme.colors.inactive,
            ),
        )
    }
}
