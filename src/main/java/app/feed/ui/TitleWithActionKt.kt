/*
 * Shows a title above a tappable action label drawn in the accent color, which runs onClick when
 * tapped. The modifier parameter applies to the whole column, while cover applies only to the
 * action label.
 */
package app.feed.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
fun TitleWithAction(
    modifier: Modifier = Modifier,
    cover: Modifier = Modifier,
    title: String,
    textAction: String,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
    ) {
        StyledText(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body1
        )
        // Padding comes before clip and clickable, so the 24dp gap above the label is neither
        // clipped nor tappable. The bounded ripple stays inside the label's corners, which are
        // rounded at 5 percent of its size.
        StyledText(
            modifier = cover
                .padding(top = 24.dp)
                .clip(RoundedCornerShape(5))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onClick
                ),
            text = textAction,
            color = AppTheme.colors.accent,
            style = AppTheme.typography.body2
        )
    }
}
