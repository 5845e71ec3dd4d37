package app.ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/**
 * Loading placeholder of the stories row: story-cover sized cards (96 x 128 dp, 10 dp corners, as
 * res/layout/stories_list_item and StoriesListItemView) in a row that does not scroll.
 */
@Composable
fun StoriesListShimmer(modifier: Modifier = Modifier) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
    ) {
        items(6) {
            Spacer(
                Modifier
                    .size(96.dp, 128.dp)
                    .background(AppTheme.colors.placeholder, RoundedCornerShape(10.dp))
            )
        }
    }
}
