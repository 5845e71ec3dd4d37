/*
 * Renders the body of a rating bottom sheet: the average rating as a number beside five partial
 * stars and a review count, then a divider, then a row of five tappable stars for the user's own
 * score. RatingBottomSheetContent reads averageRating, ratingsCount and userRating from the rating
 * model and passes them to private helpers. Only the tappable row reports back, through onEvent
 * with a CommentRatingEvent. Both star rows get their images from starIconRes, fed a per-star
 * remainder of the rating, and test tags mark the title, value, count, stars row and each star.
 */
package app.comment.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rating.R
import ru.fendatra.rating_material.models.Rating as RatingInfo
import app.rating.ui.starIconRes
import app.core3.pluralForm
import testing.withTestTag as autotestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import ru.x5.feature_comment_rating.mvi.CommentRatingEvent

/**
 * Lays out the sheet title, then a bottom-aligned row holding the large numeric value beside a
 * column of five small stars above the review count. The value drives both the text and the stars,
 * while size affects only the count line.
 */
@Composable
private fun ratingValueContent(value: Double, size: Int) {
    AppText(
        modifier = Modifier.autotestTag("MaterialRatingBottomSheetTitle"),
        text = stringResource(R.string.rating_sheet_title),
        style = AppTheme.typography.title
    )
    Spacer(Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // Double.toString followed by swapping the dot for a comma gives a decimal comma, e.g. 4.5
        // shows as "4,5" and 4.0 as "4,0". No rounding happens here, so 4.333 shows every digit.
        AppText(
            modifier = Modifier.autotestTag("RatingValue").wrapContentSize().padding(8.dp),
            text = value.toString().replace(".", ","),
            style = AppTheme.typography.display,
            color = AppTheme.colors.textPrimary
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.height(16.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each star shows the part of the rating that falls on it
                for (index in 0 until 5) {
                    // For value 3.5 the arguments for stars 0 to 4 are 3.5, 2.5, 1.5, 0.5 and
                    // -0.5; starIconRes decides which drawable each remainder maps to.
                    Image(
                        painter = painterResource(starIconRes((value - index).toFloat())),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            // pluralForm is given size and three word forms, with review_many passed as both the
            // second and the third. Its result is inserted into rating_count_format.
            AppText(
                modifier = Modifier.autotestTag("RatingCount"),
                text = stringResource(
                    R.string.rating_count_format,
                    pluralForm(
                        size,
                        stringResource(R.string.review_one),
                        stringResource(R.string.review_many),
                        stringResource(R.string.review_many)
                    )
                ),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
        }
    }
}

/**
 * Extension on the rating model, so its properties are read directly. The expanded flag only
 * changes which event a star tap sends, and onEvent defaults to a no-op so the content can be
 * shown without a handler.
 */
@Composable
fun RatingInfo.RatingBottomSheetContent(
    expanded: Boolean,
    onEvent: (CommentRatingEvent) -> Unit = {}
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ratingValueContent(averageRating, ratingsCount)
        Spacer(Modifier.height(32.dp))
        dividerContent()
        Spacer(Modifier.height(32.dp))
        ratingStarsContent(userRating, expanded, onEvent)
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
private fun dividerContent() {
    // The Divider itself is transparent; the visible 1 dp line is its background, painted in the
    // theme divider colour with corners rounded by 2 percent.
    Divider(
        modifier = Modifier.background(AppTheme.colors.divider, RoundedCornerShape(2)),
        color = Color.Transparent,
        thickness = 1.dp
    )
}

@Composable
private fun ratingStarsContent(
    count: Int,
    expanded: Boolean,
    onEvent: (CommentRatingEvent) -> Unit
) {
    // A count of zero selects the prompt title; any other value, negatives included, shows the
    // your-rating title.
    val title = if (count == 0) {
        stringResource(R.string.rating_prompt)
    } else {
        stringResource(R.string.rating_your_rating)
    }
    AppText(
        modifier = Modifier.autotestTag("RatingTitle"),
        text = title,
        style = AppTheme.typography.title
    )
    Spacer(Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .height(40.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .autotestTag("RatingStarsRow"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Stars are numbered 1 to 5 so that index can be sent directly as the score. With count 3,
        // starIconRes receives 3, 2, 1, 0 and -1 for stars 1 to 5.
        for (index in 1 until 6) {
            // Star number index is filled while it does not exceed the chosen rating
            val starIcon = starIconRes((count + 1 - index).toFloat())
            // Tapping a star sends SetRateEvent when expanded is true and OpenProfileEvent
            // otherwise, both carrying the tapped star number. This composable keeps no state, so
            // the filled stars change only when the caller passes a new count.
            IconButton(
                onClick = {
                    if (expanded) {
                        onEvent(CommentRatingEvent.SetRateEvent(index))
                    } else {
                        onEvent(CommentRatingEvent.OpenProfileEvent(index))
                    }
                },
                modifier = Modifier.size(40.dp)
            ) {
                Image(
                    painter = painterResource(starIcon),
                    contentDescription = null,
                    modifier = Modifier.autotestTag("RatingStar$index").size(40.dp)
                )
            }
        }
    }
}
