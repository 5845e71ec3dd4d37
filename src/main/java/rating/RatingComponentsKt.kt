/*
 * Draws one horizontal rating row: five star icons, the rating number and a formatted count in
 * parentheses sit together inside one rounded clickable area, and a spacer pushes the optional
 * date to the far end. Each star's icon comes from how much of the rating remains at that star's
 * position.
 */
package rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import testing.withTestTag as automationTag
import app.core3.formatCount
import app.rating.ui.starIconRes
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

/**
 * The enabled flag only decides whether the date is shown; the star, value and count area still
 * calls onClick either way.
 */
@Composable fun materialRating(modifier: Modifier = Modifier, enabled: Boolean = true, rating: Double, count: Int, date: String, onClick: () -> Unit = {}) {
    Row(
        modifier = modifier.automationTag("MaterialRatingBlock").fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes before clickable so the press indication stays inside the rounded
        // corners.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onClick() }
                .automationTag("MaterialRatingClickedBlock"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.height(16.dp).automationTag("MaterialRatingStars"),
                horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Five stars, each icon picked from the part of the rating left for that star
                for (index in 0 until 5) {
                    // For a rating of 3.5 the five inputs are 3.5, 2.5, 1.5, 0.5 and -0.5;
                    // starIconRes maps each one to an icon.
                    val iconRes = starIconRes((rating - index).toFloat())
                    Image(
                        modifier = Modifier.size(14.dp),
                        painter = painterResource(iconRes),
                        contentDescription = null,
                    )
                }
            }
            Spacer(Modifier.width(4.dp))
            // The value is not rounded: 4.0 shows as "4,0" and 4.25 as "4,25".
            AppText(
                modifier = Modifier.automationTag("MaterialRatingValue"),
                text = rating.toString().replace(".", ","),
                style = AppTheme.typography.bodyBold,
                color = AppTheme.colors.textSecondary,
            )
            // The leading space separates the count from the value.
            AppText(
                modifier = Modifier.automationTag("MaterialRatingCount"),
                text = " (${formatCount(count)})",
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
        // The weighted spacer takes all the width left over, even when no date follows it.
        Spacer(Modifier.weight(1f))
        if (enabled) {
            AppText(
                text = date,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
