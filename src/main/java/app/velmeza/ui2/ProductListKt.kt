/*
 * Shows a header (tinted icon plus a localized title) above a rounded surface that stacks one
 * ProductCard per product. The list position of each product decides whether its card draws a
 * bottom divider. The data flows one way: the immutable list comes in and each element is handed
 * to ProductCard with no state or callbacks.
 */
package app.velmeza.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.recipe.order.VelmeZaProduct
import app.velmeza.R
import app.ui.card.AppCard as SurfaceCard
import app.ui.components3.StyledText as styledText
import icons.AppIcons
import ui2.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ProductList(
    modifier: Modifier = Modifier,
    data: ImmutableList<VelmeZaProduct>
) {
    // The theme background is applied after the caller's modifier, so it fills whatever size and
    // padding the caller set.
    Column(modifier = modifier.background(AppTheme.colors.background)) {
        Row {
            // A null contentDescription makes the icon decorative; accessibility services read
            // only the title next to it.
            Image(
                painter = painterResource(AppIcons.productsHeader),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
            // Centering vertically lines the heading up with the 24dp icon, whatever the text
            // height.
            styledText(
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 8.dp),
                text = stringResource(R.string.recipe_order_products_title),
                style = AppTheme.typography.heading
            )
        }
        // The card sits 16dp below the header and clips its content to 12dp corners.
        SurfaceCard(
            modifier = Modifier.padding(top = 16.dp),
            cornerRadius = 12.dp
        ) {
            // Every product is composed at once in a plain Column with no lazy loading, and
            // nothing here makes it scroll.
            Column {
                // With three products, indices 0 and 1 get showFlag true and index 2 (lastIndex)
                // gets false. An empty list composes no cards and leaves only the empty surface.
                data.forEachIndexed { index, product ->
                    // Divider after every product except the last one
                    ProductCard(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        product = product,
                        showFlag = index != data.lastIndex
                    )
                }
            }
        }
    }
}
