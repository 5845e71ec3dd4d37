/*
 * Builds the loading skeleton shown in place of the food list. FoodListShimmer hands its modifier
 * and visible flag to ShimmerVisibility and puts FoodListPlaceholder inside it. That placeholder
 * repeats FoodRowPlaceholder, which pairs a title bar with a row of card placeholders.
 */
package app.food4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui2.AppTheme
import shimmer.ShimmerAnimatedVisibility as ShimmerVisibility

/** Loading skeleton of the food list, shown while [visible] is true. */
@Composable
fun FoodListShimmer(modifier: Modifier = Modifier, visible: Boolean = true) {
    // Both the caller's modifier and the visible flag go straight to ShimmerVisibility. The list
    // placeholder is only its content.
    ShimmerVisibility(modifier, visible) {
        FoodListPlaceholder()
    }
}

/** Placeholder section: a title bar above a non-scrollable row of placeholder cards. */
@Composable
internal fun FoodRowPlaceholder() {
    Column {
        // The title bar's 16dp start padding matches the row's horizontal content padding below,
        // so the bar and the first card line up on the left.
        Spacer(
            Modifier
                .padding(start = 16.dp)
                .size(186.dp, 24.dp)
                .background(AppTheme.colors.placeholder, RoundedCornerShape(8.dp))
        )
        // Scrolling is off, and each card is 12dp apart. Cards that do not fit the width are never
        // composed, so the row simply ends at the screen edge.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = false,
        ) {
            // Six cards per row, each using the fixed 166 by 277 dp size from FoodCardPlaceholder.
            items(6) { FoodCardPlaceholder() }
        }
    }
}
