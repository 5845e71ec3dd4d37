/*
 * Draws a tappable rounded Surface whose look follows the one flag selected: the fill, the border
 * and the colour shared by the icon and the text all switch together. The icon is drawn whenever
 * iconRes is given, selected or not, and sits before the text in a padded row.
 */
package app.chip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme

/**
 * A rounded chip that can be selected (cooking mode's step chips): the selected chip is filled with
 * the accent colour and shows iconRes before its text; the others are outlined.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun SelectableChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit = {},
) {
    // Worked out once so the icon tint and the text colour always match: onAccent on the accent
    // fill when selected, otherwise textPrimary on the surface colour.
    val content = if (selected) AppTheme.colors.onAccent else AppTheme.colors.textPrimary
    // The Surface overload that takes onClick, which needs the ExperimentalMaterialApi opt-in,
    // makes the whole chip tappable; only an unselected chip gets the 1 dp border.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = if (selected) AppTheme.colors.accent else AppTheme.colors.surface,
        border = if (selected) null else BorderStroke(1.dp, AppTheme.colors.border),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null iconRes leaves just the text; otherwise a 16 dp icon with 4 dp of end padding
            // separates it from the text.
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = content,
                    modifier = Modifier.padding(end = 4.dp).size(16.dp),
                )
            }
            StyledText(text = text, style = AppTheme.typography.body, color = content)
        }
    }
}
