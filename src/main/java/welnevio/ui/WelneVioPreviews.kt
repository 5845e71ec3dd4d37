/*
 * Builds a loading skeleton made of grey placeholder cards laid out in a horizontal row. The
 * private lambda draws one card and previewLambda repeats it inside a LazyRow. No data or state is
 * involved, and every card is drawn in the theme's placeholder colour.
 */
package welnevio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ui2.AppTheme

object WelneVioPreviews {
    // Placeholder card: picture block and a single text line below it
    private val lazyItemContent: @Composable LazyItemScope.() -> Unit = {
        Column {
            Box(
                modifier = Modifier
                    .width(259.dp)
                    .height(146.dp)
                    .background(AppTheme.colors.placeholder, RoundedCornerShape(16.dp))
            )
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .width(226.dp)
                    .height(16.dp)
                    .background(AppTheme.colors.placeholder, RoundedCornerShape(8.dp))
            )
        }
    }

    /**
     * Shows four identical cards 16 dp apart; because they have no keys, the items are identified
     * by their position in the row.
     */
    val previewLambda: @Composable () -> Unit = {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            repeat(4) {
                // Each call adds one lazy item that reuses the same card lambda, so changing
                // lazyItemContent changes all four cards.
                item(content = lazyItemContent)
            }
        }
    }
}
