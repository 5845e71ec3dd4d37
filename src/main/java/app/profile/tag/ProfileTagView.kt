/*
 * Draws a tappable row on the card background. The row holds a label that fills the free width, an
 * optional rounded badge with a localized caption, and a trailing icon. Clicks show a ripple
 * bounded to the row. When showChevron is set, a divider is overlaid along the bottom edge inside
 * the same box.
 */
package app.profile.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.profile.tag.resources.ProfileTagStrings
import ui2.AppTheme
import app.ui.components3.StyledText
import icons.AppIcons
import app.ui.palette.BasePalette
import testing.withTestTag as automationTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun profileTagContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    text: String,
    showNewBadge: Boolean = false,
    showChevron: Boolean = true
) {
    // The caller's modifier comes first in the chain, so any size or padding it sets also bounds
    // the clickable area. The remembered interaction source keeps ripple state across
    // recompositions.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick
            )
            .background(AppTheme.colors.cardBackground, RectangleShape)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width that the badge and icon leave, which keeps
            // them at the right edge.
            StyledText(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .weight(1f),
                text = text,
                style = AppTheme.typography.bodyText
            )
            // The 8 dp spacer exists only with the badge. Without the badge, the label sits
            // directly next to the icon.
            if (showNewBadge) {
                // RoundedCornerShape(25) rounds each corner by 25 percent of the smaller side, for
                // example 4 dp on a badge 16 dp tall.
                Box(
                    modifier = Modifier.background(AppTheme.colors.badgeBackground, RoundedCornerShape(25)),
                    contentAlignment = Alignment.Center
                ) {
                    // The test tag lets UI tests find the badge caption, and 4 dp of side padding
                    // keeps the text off the rounded edges.
                    StyledText(
                        modifier = Modifier
                            .automationTag("ProfileTagNew")
                            .padding(horizontal = 4.dp),
                        text = stringResource(ProfileTagStrings.newBadge),
                        style = AppTheme.typography.badgeText,
                        color = BasePalette.badgeContent
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The empty contentDescription marks the icon as decorative for accessibility
            // services.
            Icon(
                painter = painterResource(AppIcons.tagTrailing),
                contentDescription = "",
                modifier = Modifier.size(32.dp).align(Alignment.CenterVertically),
                tint = AppTheme.colors.iconTint
            )
        }

        // Bottom separator line of the row
        if (showChevron) {
            // Aligned to BottomCenter of the outer Box, so it spans the full box width rather than
            // the padded Row and overlays the row's bottom edge.
            Divider(
                modifier = Modifier.padding().align(Alignment.BottomCenter),
                color = AppTheme.colors.iconTint
            )
        }
    }
}
