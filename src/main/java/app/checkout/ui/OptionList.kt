/*
 * Shows a headline title above a single horizontal row, with one column per nutrient in the list.
 * Each column has the value formatted by formatOption above the nutrient's title. Items are laid
 * out in list order, and the row does not scroll or wrap, so a long list can run past the
 * available width.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart2.ProductCard
import kotlinx.collections.immutable.ImmutableList
import app.pricing.formatAmountWithUnit as formatOption
import ui2.AppTheme
import app.ui.components3.StyledText

@Composable
fun OptionListContent(
    modifier: Modifier = Modifier,
    list: ImmutableList<ProductCard.Nutrient>,
    title: String,
) {
    Column(
        modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        StyledText(text = title, style = AppTheme.typography.headline)

        // With an empty list, the row has no children, and only its 16dp top padding adds height
        // below the title.
        Row(
            Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (item in list) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    StyledText(
                        text = item.formatOption(),
                        style = AppTheme.typography.headline
                    )
                    StyledText(
                        Modifier.padding(top = 4.dp),
                        text = item.title,
                        style = AppTheme.typography.body
                    )
                }

                // A 32dp spacer follows every item, including the last one. Three items therefore
                // take their own widths plus 96dp.
                Spacer(Modifier.width(32.dp))
            }
        }
    }
}
