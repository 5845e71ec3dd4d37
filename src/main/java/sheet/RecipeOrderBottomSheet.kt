/*
 * Draws the product card of a ProductCardState as a scrolling, padded column: a spinner while
 * loading, an error block whose retry dispatches LoadProductById, or else the product's details.
 * Everything it does goes out through dispatch, and the scroll position is the only state it
 * keeps.
 */
package sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cartcontent.rubles
import app.components.ErrorWithAction
import app.core3.formatDecimalComma
import app.ui.components3.StyledText
import coil3.compose.AsyncImage
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState
import ui2.AppTheme

/**
 * The recipe order's product sheet (the card of productCardState's goods), the plainest layout
 * (no version of it compiles): a spinner while loading, an error with retry (LoadProductById),
 * else image, name, price, description, composition and nutrients.
 */
@Composable
fun RecipeOrderBottomSheet(
    uiState: VelmeZaState.ProductCardState,
    dispatch: (VelmeZaEvent) -> Unit,
) {
    // The product is read once into a local value so that the null check below smart-casts it for
    // the else branch.
    val product = uiState.product
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Order matters: loading wins over error, and a missing product counts as an error even
        // when hasError is false.
        when {
            uiState.isLoading -> Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppTheme.colors.accent)
            }
            // Retry does nothing when goodsId is null, since there is then no id to reload.
            uiState.hasError || product == null -> ErrorWithAction(
                modifier = Modifier.fillMaxWidth(),
                onAction = { uiState.goodsId?.let { dispatch(VelmeZaEvent.LoadProductById(it)) } },
            )
            else -> {
                // With no image path the 200dp image slot is left out entirely instead of staying
                // blank.
                product.imagePath?.let {
                    AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxWidth().height(200.dp))
                }
                StyledText(text = product.name, style = AppTheme.typography.heading2)
                // The sale price takes precedence; the regular price shows only when salePrice is
                // null.
                StyledText(
                    text = (product.salePrice ?: product.price).rubles(),
                    style = AppTheme.typography.body,
                )
                product.description?.let { StyledText(text = it, style = AppTheme.typography.body) }
                product.composition?.let { StyledText(text = it, style = AppTheme.typography.caption) }
                // Each nutrient gets one caption with its value written with a decimal comma; a
                // null list adds no rows.
                product.nutrients?.forEach { nutrient ->
                    StyledText(
                        text = "${nutrient.title}: ${formatDecimalComma(nutrient.value)} ${nutrient.unit}",
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}
