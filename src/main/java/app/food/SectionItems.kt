/*
 * Supplies the cell drawing for the loading grid. Each cell ignores its index and draws the same
 * 165 by 277 dp box, with 12 dp rounded corners, in the theme's placeholder colour.
 */
package app.food

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui2.AppTheme

object SectionItems {

    // Placeholder cell of the loading grid.
    val content: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(
            modifier = Modifier
                .size(width = 165.dp, height = 277.dp)
                .background(
                    color = AppTheme.colors.placeholder,
                    shape = RoundedCornerShape(12.dp)
                )
        )
    }
}
