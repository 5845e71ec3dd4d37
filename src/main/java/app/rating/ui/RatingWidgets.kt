package app.rating.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.rating.model.Rating

/*
 * The rating block's parts RatingWithContent calls (no version of them was in the tree): the
 * Rating model's names as the widgets read them, a progress row and the five-star rows.
 */

/** The average score (0..5). */
internal val Rating.score: Float get() = totalRating.toFloat()

/** The user's own rate, 0 while the user has not rated. */
internal val Rating.userRating: Int get() = userRate

/** Shown while the rating is loaded or sent. */
@Composable
internal fun RatingLoading() {
    Box(Modifier.fillMaxWidth().padding(top = 32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(32.dp).testTag("MaterialRatingLoading"))
    }
}

/** The user's rate as five stars; tapping star n (1..5) rates again with n. */
@Composable
internal fun RatingBar(userRating: Int, onRate: (Int) -> Unit) = RatingStars(userRating, onRate)

/** Five empty stars to rate with; tapping star n (1..5) rates with n. */
@Composable
internal fun RatingPicker(onRate: (Int) -> Unit) = RatingStars(0, onRate)

@Composable
private fun RatingStars(rating: Int, onRate: (Int) -> Unit) {
    Row(
        modifier = Modifier.testTag("MaterialRatingStars"),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (star in 1..5) {
            IconButton(onClick = { onRate(star) }, modifier = Modifier.size(40.dp)) {
                Image(
                    painter = painterResource(starIconRes((rating + 1 - star).toFloat())),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}
