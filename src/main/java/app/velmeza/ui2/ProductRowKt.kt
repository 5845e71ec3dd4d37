/*
 * Draws a clickable row with an icon and a pluralized count of a product's items beyond the first.
 * Tapping anywhere in the row shows a bounded ripple and sends an OpenProductScreen event carrying
 * the same product to onEvent. The count is derived from the product's items list on each
 * recomposition and drives both the plural form and the number shown.
 */
package app.velmeza.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.recipe.order.VelmeZaProduct
import app.velmeza.R
import app.ui.components3.StyledText as styledText
import icons.AppIcons
import ui2.AppTheme
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent

/**
 * onEvent defaults to a no-op, so without a handler the row still ripples on tap but triggers
 * nothing.
 */
@Composable
fun ProductRow(
    modifier: Modifier = Modifier,
    velmeZaProduct: VelmeZaProduct,
    onEvent: (VelmeZaEvent) -> Unit = {}
) {
    // The interaction source is remembered so the ripple state survives recomposition rather than
    // being recreated on every pass.
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
            onClick = { onEvent(VelmeZaEvent.OpenProductScreen(velmeZaProduct)) }
        )
    ) {
        // Number of items besides the first one
        val otherItemsCount = velmeZaProduct.items.size - 1
        // Tinting with textSecondary matches the icon to the secondary-colored text beside it.
        Image(
            painter = painterResource(AppIcons.moreProducts),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
        )
        // otherItemsCount is passed twice: first to choose the plural form, then as the format
        // argument that supplies the displayed number.
        styledText(
            modifier = Modifier.padding(start = 4.dp).align(Alignment.CenterVertically),
            text = pluralStringResource(R.plurals.recipe_order_more_products, otherItemsCount, otherItemsCount),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary
        )
    }
}
