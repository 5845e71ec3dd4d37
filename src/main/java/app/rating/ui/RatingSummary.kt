/*
 * Shows the numeric score, an icon for it and a pluralized count of ratings, behind a thin
 * vertical divider. The score drives both the text and the icon choice. The count text nests a
 * pluralized word inside a formatted string resource.
 */
package app.rating.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.x5.food.R
import app.icons.ratingIcon
import app.rating.model.Rating
import androidx.compose.ui.platform.testTag
import formatting.formatNumber
import app.text.pluralize
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
fun RatingSummary(state: Rating) {
    // Min intrinsic height makes the row as tall as its text column, so the divider's
    // fillMaxHeight spans exactly the value and count lines instead of growing unbounded.
    Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        // Thin vertical bar in front of the rating value and count.
        Divider(
            color = AppTheme.colors.divider,
            modifier = Modifier
                .padding(start = 16.dp)
                .wrapContentWidth()
                .fillMaxHeight()
                .width(2.dp)
                .clip(RoundedCornerShape(2.dp)),
        )
        Column(Modifier.padding(start = 16.dp)) {
            Row {
                // Icon chosen from the score as a fraction of five.
                val icon = ratingIcon(state.score / 5f)
                // The score is turned into a string and then passed to formatNumber for display.
                StyledText(
                    modifier = Modifier.testTag("MaterialRateValue"),
                    text = formatNumber(state.score.toString()),
                    style = AppTheme.typography.title,
                )
                Image(
                    painterResource(icon),
                    null,
                    Modifier
                        .padding(start = 8.dp)
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                )
            }
            // The count line is tagged for tests and padded at the end so it keeps clear of the
            // row's right edge.
            StyledText(
                modifier = Modifier
                    .testTag("MaterialRateCount")
                    .wrapContentSize()
                    .padding(end = 16.dp),
                text = stringResource(
                    R.string.rating_count,
                    pluralize(
                        state.count,
                        stringResource(R.string.rating_count_one),
                        stringResource(R.string.rating_count_many),
                        stringResource(R.string.rating_count_many),
                    ),
                ),
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.body,
            )
        }
    }
}
