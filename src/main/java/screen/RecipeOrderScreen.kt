/*
 * Renders the recipe order screen purely from VelmeZaState, with no state of its own, and reports
 * each user action by passing a VelmeZaEvent to dispatch. RecipeOrderScreen picks between error
 * content, a loader and OrderContent, and shows the state's warning as a dialog on top.
 * OrderContent splits the order's products into matched and not-matched lists and lays out the
 * header, both lists and the add-to-cart button. MatchedProduct draws one matched product with its
 * tick, its picked goods and its alternatives row.
 */
package screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cartcontent.rubles
import app.components.actionStateContent
import app.food2.AppBar
import app.navigation2.NavDispatcher
import app.recipe.order.OrderOutcome
import app.recipe.order.VelmeZa
import app.recipe.order.VelmeZaProduct
import app.ui.card.ClickerButtons
import app.ui.components3.StyledText
import app.velmeza.ui2.ProductCard
import app.velmeza.ui2.ProductRow
import coil3.compose.AsyncImage
import loader.LoaderBody
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState
import ru.x5.food.R
import testing.withTestTag
import ui2.AppTheme

/**
 * The recipe order (VelmeZa) screen, the plainest layout over VelmeZaState (no version of it was
 * in the tree): app bar (back = GoBack); loader / error (reload = Load) / the order: recipe title,
 * portions (Decrease/IncreasePortions), how many products were found, the matched products with a
 * tick (CheckboxChanged), the picked goods (its sale and availability; a tap on it = ProductSelected) and "more products" (ProductRow: OpenProductScreen),
 * the products not found (ProductCard), and the add-to-cart button with the total (AddToCart);
 * the store's warning as a dialog (ClearWarning).
 */
@Composable
fun RecipeOrderScreen(
    velmeZaState: VelmeZaState,
    dispatch: (VelmeZaEvent) -> Unit,
) {
    Scaffold(
        backgroundColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.textPrimary,
        topBar = { AppBar(title = stringResource(R.string.recipe_order_title), onBack = { dispatch(VelmeZaEvent.GoBack) }) },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            val result = velmeZaState.result
            val order = velmeZaState.data
            when {
                // The error is checked first, so a failed result shows the error content even
                // while an earlier order is still held in the state.
                result is VelmeZaState.VelmeZaResult.Error -> result.error.actionStateContent(
                    Modifier.fillMaxSize(),
                    onMain = { NavDispatcher.navigateToMain() },
                    onReload = { dispatch(VelmeZaEvent.Load) },
                )
                // With no error and no order yet, the loader is shown; once data is present the
                // order is drawn whatever else result holds.
                order == null -> LoaderBody()
                else -> OrderContent(velmeZaState, order, dispatch)
            }
        }
    }
    // Drawn outside the Scaffold and shown for as long as warning is non-null; every way of
    // closing it dispatches ClearWarning. Only NotFound gets a title; Found shows the found
    // message and any other warning shows the not-found message.
    velmeZaState.warning?.let { warning ->
        AlertDialog(
            onDismissRequest = { dispatch(VelmeZaEvent.ClearWarning) },
            title = if (warning == OrderOutcome.NotFound) {
                { Text(stringResource(R.string.recipe_order_not_found_title)) }
            } else null,
            text = {
                Text(stringResource(if (warning == OrderOutcome.Found) R.string.order_found_message else R.string.recipe_order_not_found_message))
            },
            confirmButton = {
                TextButton(onClick = { dispatch(VelmeZaEvent.ClearWarning) }) { Text(stringResource(R.string.i_understand)) }
            },
        )
    }
}

@Composable
private fun OrderContent(state: VelmeZaState, order: VelmeZa, dispatch: (VelmeZaEvent) -> Unit) {
    // Both lists keep the order of order.products, and each product lands in exactly one of them.
    val matched = order.products.filter { it.isMatched }
    val notMatched = order.products.filter { !it.isMatched }
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height the button leaves, so the button stays visible
        // below it.
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            item {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    StyledText(text = order.recipeTitle, style = AppTheme.typography.heading2)
                    // Shows matchedProducts out of all products, for example 5 of 8, using the
                    // order's own count rather than matched.size.
                    StyledText(
                        modifier = Modifier.withTestTag("RecipeOrderMatched"),
                        text = stringResource(R.string.recipe_order_matched, order.matchedProducts, order.products.size),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.textSecondary,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        StyledText(modifier = Modifier.weight(1f), text = stringResource(R.string.portions_label), style = AppTheme.typography.body)
                        // Decrease is disabled at one serving, so this control never asks for
                        // fewer than one portion; loading is passed on from result.isLoading.
                        ClickerButtons(
                            count = state.serving,
                            onIncrease = { dispatch(VelmeZaEvent.IncreasePortions) },
                            onDecrease = { dispatch(VelmeZaEvent.DecreasePortions) },
                            decreaseEnabled = state.serving > 1,
                            loading = state.result.isLoading,
                        )
                    }
                }
            }
            // CheckboxChanged carries the product's position in order.products, not its position
            // in the matched list.
            itemsIndexed(matched) { _, product ->
                MatchedProduct(product, order.products.indexOf(product), dispatch)
            }
            if (notMatched.isNotEmpty()) {
                item {
                    StyledText(
                        modifier = Modifier.padding(16.dp),
                        text = stringResource(R.string.recipe_order_not_found_message),
                        style = AppTheme.typography.heading2,
                    )
                }
                // showFlag is true for every not-found card except the last; with three cards,
                // indexes 0 and 1 get it.
                itemsIndexed(notMatched) { index, product ->
                    ProductCard(modifier = Modifier.padding(horizontal = 16.dp), product = product, showFlag = index < notMatched.lastIndex)
                }
            }
        }
        // Enabled only while no add-to-cart is loading and at least one matched product is ticked;
        // not-found products never count toward this.
        Button(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = !state.isBuyButtonLoading && matched.any { it.checkboxState.value },
            onClick = { dispatch(VelmeZaEvent.AddToCart) },
        ) {
            // The label joins the add-to-basket text with order.totalWeight formatted by rubles().
            Text(stringResource(R.string.order_add_to_basket) + " · " + order.totalWeight.rubles())
        }
    }
}

/** A recipe product found in the store: tick, the picked goods (image, name, amount, cost). */
@Composable
private fun MatchedProduct(product: VelmeZaProduct, index: Int, dispatch: (VelmeZaEvent) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The tick only displays checkboxState.value and requests a change through
            // CheckboxChanged; it flips once the state changes.
            Checkbox(
                checked = product.checkboxState.value,
                onCheckedChange = { dispatch(VelmeZaEvent.CheckboxChanged(index, it)) },
            )
            StyledText(modifier = Modifier.weight(1f), text = product.title, style = AppTheme.typography.body)
            StyledText(text = product.formattedWeight, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        }
        // Without picked goods only the tick row is shown; a tap anywhere on the goods row sends
        // ProductSelected with the whole product.
        product.selectedSuggestedProduct?.let { goods ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { dispatch(VelmeZaEvent.ProductSelected(product)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(model = goods.imagePath, contentDescription = null, modifier = Modifier.size(56.dp))
                Column(Modifier.weight(1f).padding(start = 8.dp)) {
                    StyledText(text = goods.name, style = AppTheme.typography.body, maxLines = 2)
                    StyledText(text = goods.weightVO, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                    goods.saleDescription?.let { StyledText(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.primary) }
                    if (!goods.isAvailable) {
                        StyledText(text = stringResource(R.string.out_of_stock), style = AppTheme.typography.caption, color = AppTheme.colors.error)
                    }
                }
                // The sale cost, when present, replaces the regular cost.
                StyledText(text = goods.saleCostVO ?: goods.costVO, style = AppTheme.typography.body)
            }
        }
        // The alternatives row appears only when the product has more than one item to choose
        // from, and its events go straight to dispatch.
        if (product.items.size > 1) {
            ProductRow(modifier = Modifier.padding(top = 8.dp), velmeZaProduct = product, onEvent = dispatch)
        }
    }
}
