/*
 * Draws one entry of the material "more" menu from a ComplaintSink, with its 24dp icon in the
 * theme's primary icon colour, a 12dp gap, then the title, all centred vertically in one row.
 */
package feedback.complaints

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme

/** One row of the material "more" menu: the action's icon, then its title. */
@Composable
fun MaterialMenuActionView(modifier: Modifier = Modifier, action: ComplaintSink) {
    // The tag goes on the whole row, so tests find each entry by its ComplaintSink.testTag.
    Row(modifier = modifier.testTag(action.testTag), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(action.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.iconPrimary,
        )
        Spacer(Modifier.width(12.dp))
        StyledText(text = action.title, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}
