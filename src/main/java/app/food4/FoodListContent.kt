/*
 * Draws the still, grey skeleton of the food list. FoodListPlaceholder stacks six sections from
 * FoodRowPlaceholder in FoodRowContent.kt, and each section fills its row with FoodCardPlaceholder
 * blocks. All blocks are painted with the theme's placeholder colour.
 */
package app.food4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/** Non-scrollable column of placeholder sections shown while the list loads. */
@Composable
internal fun FoodListPlaceholder() {
    // Scrolling is switched off so the skeleton cannot be dragged while loading. The 32dp spacing
    // separates whole sections, not single cards.
    LazyColumn(
        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        userScrollEnabled = false,
    ) {
        // Six sections are always requested. LazyColumn only composes the ones that fit on screen,
        // so on short screens fewer are drawn.
        items(6) { FoodRowPlaceholder() }
    }
}

/** Placeholder for a single food card. */
@Composable
internal fun FoodCardPlaceholder() {
    // The modifier order matters here. Padding comes before size and background, so the 16dp top
    // gap stays outside the rounded grey 166 by 277 dp block.
    Spacer(
        Modifier
            .padding(top = 16.dp)
            .size(166.dp, 277.dp)
            .background(AppTheme.colors.placeholder, RoundedCornerShape(12.dp))
    )
}
