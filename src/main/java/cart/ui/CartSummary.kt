/*
 * Renders the cart cost block: an optional discount row above a row with the cart total. In each
 * row a label fills the width left over and its value sits at the end. The total text comes
 * already formatted from the caller, while the discount text is computed from the model.
 */
package cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as styledText
import ui2.AppTheme
import cart.format.calculateRubleDifference
import app.cart2.CartModel
import cart.resources.CartStrings
import java.math.BigDecimal

@Composable
internal fun CartTotals(
    modifier: Modifier = Modifier,
    cartModel: CartModel,
    cartCostFormatted: String,
) = with(cartModel) {
    // Inside with, this.saleAmount reads the CartModel's field. A null counts as zero, so the
    // discount row is hidden instead of the comparison failing.
    val saleAmount = this.saleAmount ?: BigDecimal.ZERO

    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The discount row is shown only when there is a positive discount.
        if (saleAmount > BigDecimal.ZERO) {
            Row(
                modifier = Modifier.padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                styledText(
                    modifier = Modifier.weight(1f, true),
                    text = androidx.compose.ui.res.stringResource(CartStrings.cart_cost_discount),
                    color = AppTheme.colors.success
                )
                // Both discount texts use the success color, which sets them apart from the
                // foreground-colored total row.
                styledText(
                    text = calculateRubleDifference(cartModel),
                    color = AppTheme.colors.success
                )
            }
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            styledText(
                modifier = Modifier.weight(1f, true),
                text = androidx.compose.ui.res.stringResource(CartStrings.cart_cost_details),
                color = AppTheme.colors.foreground
            )
            // Shown as given, because this composable does no formatting of its own.
            styledText(
                text = cartCostFormatted,
                color = AppTheme.colors.foreground
            )
        }
    }
}
