/*
 * Draws one recipe-order product as a column: a row with a checkbox, the name and the price, then
 * the selected suggested replacement, then a row of alternatives when there is more than one
 * suggestion. The view keeps no state of its own. It reads the checked flag from the product, and
 * every user action becomes a VelmeZaEvent passed to processEvent. The product must carry a
 * non-null selectedSuggestedProduct, or composition throws.
 */
package app.velmeza.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as AppText
import model.RecipeOrderProduct
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent
import theme.YTheme

/**
 * The default processEvent is a no-op, so any caller that omits it drops every toggle and
 * replacement event.
 */
@Composable
fun VelmeZaProductView(
    modifier: Modifier = Modifier,
    velmeZaProduct: RecipeOrderProduct,
    processEvent: (VelmeZaEvent) -> Unit = {}
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // The box never flips itself. It sends ToggleProduct with the id and the new value,
            // and it shows only what checked.value holds, so it changes once the handler updates
            // that value. Both states use the accent colour, so only the tick tells them apart.
            Checkbox(
                checked = velmeZaProduct.checked.value,
                onCheckedChange = { checked ->
                    processEvent(VelmeZaEvent.ToggleProduct(velmeZaProduct.id, checked))
                },
                modifier = Modifier
                    .wrapContentSize()
                    .size(20.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = YTheme.colors.accent,
                    uncheckedColor = YTheme.colors.accent
                )
            )
            // weight(1f) gives the name all width left over after the checkbox and price, which
            // keeps the price at the row's end. Long names wrap to at most three lines.
            AppText(
                Modifier
                    .padding(start = 14.dp, end = 12.dp)
                    .weight(1f),
                velmeZaProduct.name,
                YTheme.typography.body,
                maxLines = 3
            )
            AppText(
                Modifier,
                velmeZaProduct.price,
                YTheme.typography.body
            )
        }

        // requireNotNull throws IllegalArgumentException with this message when the product has no
        // selected suggestion, so only products with one may be passed here.
        val selectedSuggestedProduct = requireNotNull(velmeZaProduct.selectedSuggestedProduct) {
            "VelmeZaProductView selectedSuggestedProduct is null"
        }

        // The click sends the whole product, not just its id, in SendReplacement.
        SuggestedProductSuggestion(
            Modifier.padding(top = 14.dp),
            selectedSuggestedProduct,
            onClick = {
                processEvent(VelmeZaEvent.SendReplacement(velmeZaProduct))
            },
        )

        // Alternatives are only offered when there is more than one suggestion.
        if (velmeZaProduct.suggestions.size > 1) {
            // The row is pushed to the column's right edge and shares processEvent, so its events
            // reach the same handler.
            ProductRow(
                Modifier
                    .padding(top = 8.dp, end = 16.dp)
                    .align(Alignment.End),
                velmeZaProduct,
                processEvent
            )
        }
    }
}
