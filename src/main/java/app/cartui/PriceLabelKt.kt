/*
 * Shows a price column whose layout depends on whether a discounted price is supplied. Both prices
 * arrive as ready-formatted strings and are displayed unchanged.
 */
package app.cartui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

/**
 * Price block: with a discounted price the regular price is shown struck
 * through above it, otherwise only the regular price is shown.
 */
@Composable
fun priceLabel(
    modifier: Modifier = Modifier,
    discountedPrice: String? = null,
    price: String,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Null is the only test, so any non-null discountedPrice, even one equal to price, selects
        // the two-line layout with the struck-through regular price.
        if (discountedPrice != null) {
            AppText(
                modifier = Modifier.padding(bottom = 8.dp),
                text = price,
                style = AppTheme.typography.oldPrice,
                color = AppTheme.colors.textSecondary,
                textDecoration = TextDecoration.LineThrough,
            )
            AppText(
                text = discountedPrice,
                style = AppTheme.typography.price,
                color = AppTheme.colors.textAccent,
            )
        } else {
            // Without a discount, the single price gets 20dp of top padding instead. In the other
            // branch, the old-price line and its 8dp gap sit above the main price.
            AppText(
                modifier = Modifier.padding(top = 20.dp),
                text = price,
                style = AppTheme.typography.price,
            )
        }
    }
}
