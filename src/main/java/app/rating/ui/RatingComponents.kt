/*
 * Renders the rating block: a top divider, then a loading placeholder or a titled rating section,
 * then a bottom divider with extra top spacing. The Rating state is checked in order, loading
 * first and then the user's own rating. The two rated and unrated branches differ only in the
 * title string and in showing a bar of the stored value versus a picker.
 */
package app.rating.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.x5.food.R
import app.rating.model.Rating
import androidx.compose.ui.platform.testTag
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
fun RatingWithContent(
    state: Rating,
    modifier: Modifier = Modifier,
    onFirst: () -> Unit = {},
    content: (Int) -> Unit = {},
    onSecond: () -> Unit = {},
) {
    // The test tag lets UI tests find the whole block.
    Column(modifier.testTag("MaterialRate")) {
        Spacer(
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .background(AppTheme.colors.divider)
                .fillMaxWidth()
                .height(2.dp)
                .clip(RoundedCornerShape(2.dp))
        )
        // Loading takes priority, so a nonzero userRating stays hidden while isLoading is true.
        if (state.isLoading) {
            RatingLoading()
        } else if (state.userRating != 0) {
            // The user has already rated: show the given rating.
            RatingTitle(R.string.rating_title_rated) {
                RatingSection(state) {
                    RatingBar(state.userRating, content)
                }
            }
        } else {
            // Reached only when userRating is exactly 0, which this code treats as unrated; the
            // picker gets the same content callback the bar would.
            RatingTitle(R.string.rating_title_unrated) {
                RatingSection(state) {
                    RatingPicker(content)
                }
            }
        }
        Spacer(
            Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                .background(AppTheme.colors.divider)
                .fillMaxWidth()
                .height(2.dp)
                .clip(RoundedCornerShape(2.dp))
        )
    }
}

/**
 * The title text is emitted first and content runs after it, so in the caller's Column the section
 * appears directly below the title.
 */
@Composable
private fun RatingTitle(id: Int, content: @Composable () -> Unit) =
    StyledText(
        style = AppTheme.typography.title,
        modifier = Modifier
            .padding(start = 16.dp, top = 32.dp, end = 16.dp)
            .testTag("MaterialRatingTitle"),
        text = stringResource(id),
    ).let { content() }
