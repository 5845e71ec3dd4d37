/*
 * Draws a tappable, elevated card with a 24 dp shopping-list icon before or after two stacked
 * lines of text. The colour pair is split between the icon tint and the title. The icon comes from
 * a private helper, so both sides draw it alike. Only one of the two position checks can draw it.
 */
package buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import buttonstyle.ButtonColorSet
import buttonstyle.IconPosition
import icons.AppIcons
import ui2.AppTheme

/**
 * A floating action card: the shopping-list icon on the iconPosition side of a title and a
 * smaller subtext; colors.first tints the icon, colors.second colours the title. A tap calls
 * onClick.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    colors: ButtonColorSet,
    iconPosition: IconPosition,
    onClick: () -> Unit,
    text: String,
    subtext: String,
) {
    // Passing onClick to Surface makes the whole card the tap target, and the testTag lets UI
    // tests find it.
    Surface(
        onClick = onClick,
        modifier = modifier.testTag("ActionButton"),
        shape = AppTheme.shapes.button,
        color = AppTheme.colors.surface,
        shadowElevation = AppTheme.shadows.button.elevation,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconPosition == IconPosition.START) ActionIcon(colors)
            // weight(1f) gives the text column all the width left after the icon and the 12 dp
            // gaps, so the icon keeps its 24 dp.
            Column(modifier = Modifier.weight(1f)) {
                StyledText(text = text, style = AppTheme.typography.bodyBold, color = colors.second)
                // The subtext ignores colors and always takes the theme's secondary text colour.
                StyledText(text = subtext, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            }
            if (iconPosition == IconPosition.END) ActionIcon(colors)
        }
    }
}

@Composable
private fun ActionIcon(colors: ButtonColorSet) {
    Icon(
        painter = painterResource(AppIcons.shoppingListIcon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colors.first,
    )
}
