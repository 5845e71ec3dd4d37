/*
 * Draws a full-width, rounded, outlined row with the current text and a trailing arrow; the whole
 * row is one click target that calls onClick.
 */
package app.ui.selector

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * A read-only field showing the current choice with a drop-down arrow; a tap calls onClick, which
 * opens the chooser (the material type filter of the search filters).
 */
@Composable
fun SelectorField(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // clip comes before clickable, so the press ripple stays inside the rounded shape, and the
    // border uses the same shape. Padding comes after clickable, so the padded area is tappable
    // too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.medium)
            .border(1.dp, AppTheme.colors.border, AppTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes the width the icon leaves, so long text wraps instead of pushing the
        // arrow off the row.
        StyledText(
            modifier = Modifier.weight(1f),
            text = text,
            style = AppTheme.typography.body,
        )
        // The arrow is decorative, hence the null content description.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_down_24),
            contentDescription = null,
            tint = AppTheme.colors.icon,
        )
    }
}
