/*
 * Renders a price block. When an original price is given and not hidden, it appears struck through
 * above the current price, which is then drawn muted; otherwise only the current price is shown,
 * in the primary color. A non-null unit adds a per-unit caption beside the price.
 */
package app.food.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ui2.AppTheme
import ru.x5.food.R as Res
import app.ui.components3.Text
import androidx.compose.ui.res.stringResource

@Composable
fun drawPriceRow(
    modifier: Modifier = Modifier,
    originalPrice: String? = null,
    price: String,
    unit: String? = null,
    hideOriginalPrice: Boolean = false
) {
    Column(
        modifier = modifier,
    ) {
        // hideOriginalPrice overrides a non-null originalPrice; for example, originalPrice "199"
        // with hideOriginalPrice true draws only the price, in the primary color.
        if (!hideOriginalPrice && originalPrice != null) {
            // Show price with strikethrough
            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = originalPrice,
                style = AppTheme.typography.bodySmall,
                textDecoration = TextDecoration.LineThrough,
            )
            // Show the other price below it
            drawPriceText(price, unit, true)
        } else {
            // Show only current price
            drawPriceText(price, unit, false)
        }
    }
}

/**
 * The strikethrough flag only picks the price color, muted or primary; the line-through itself is
 * drawn on the original price by the caller.
 */
@Composable
private fun drawPriceText(price: String, unit: String?, strikethrough: Boolean) {
    Row {
        Text(
            text = price,
            style = AppTheme.typography.titleMedium,
            color = if (strikethrough) AppTheme.colors.muted else AppTheme.colors.primary
        )
        if (unit != null) {
            // Aligned to the Row's bottom so the smaller caption lines up with the lower edge of
            // the taller price text.
            Text(
                modifier = Modifier.padding(start = 8.dp, bottom = 2.dp).align(Alignment.Bottom),
                text = stringResource(Res.string.per_unit, unit),
                style = AppTheme.typography.bodySmall,
                textAlign = TextAlign.Justify,
                color = AppTheme.colors.secondary,
            )
        }
    }
}
