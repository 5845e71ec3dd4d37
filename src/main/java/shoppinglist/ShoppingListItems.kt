package shoppinglist

import addproduct.ShoppingListState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.format.replaceDotWithComma
import app.shopping.ShoppingItemType
import app.shopping.ShoppingListItem
import app.ui.components3.StyledText
import testing.withTestTag
import ui2.AppTheme
import java.math.BigDecimal

/**
 * The loaded list: the user's own products, then the products from recipes, each under its
 * header; the snackbar host for the retry snackbars sits at the bottom. An item's checkbox marks
 * it as bought (onItemChecked) or takes the mark back (onItemEdited), a tap on it opens it
 * (onItemMoved: the product screen), the cross deletes it (onItemRemoved). With isEnabled false
 * (the add menu is open) items take no input.
 */
@Composable
internal fun renderShoppingListScreen(
    state: ShoppingListState,
    onItemChecked: (ShoppingListItem) -> Unit,
    onItemEdited: (ShoppingListItem) -> Unit,
    onItemMoved: (ShoppingListItem) -> Unit,
    onItemRemoved: (ShoppingListItem) -> Unit,
    snackbarHostState: SnackbarHostState,
    isEnabled: Boolean,
) {
    val myProductsTitle = stringResource(ShoppingListStrings.myProductsHeader)
    val recipesTitle = stringResource(ShoppingListStrings.recipesHeader)
    val pieces = stringResource(ShoppingListStrings.piecesPostfix)
    val grams = stringResource(ShoppingListStrings.gramsPostfix)
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().withTestTag("ShoppingList"),
            contentPadding = PaddingValues(bottom = 96.dp),
        ) {
            val row: @Composable (ShoppingListItem) -> Unit = { item ->
                ShoppingListRow(item, quantityText(item, pieces, grams), isEnabled, onItemChecked, onItemEdited, onItemMoved, onItemRemoved)
            }
            section(myProductsTitle, state.otherItems, row)
            section(recipesTitle, state.items, row)
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}

private fun LazyListScope.section(
    title: String,
    products: List<ShoppingListItem>,
    row: @Composable (ShoppingListItem) -> Unit,
) {
    if (products.isEmpty()) return
    item {
        StyledText(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
            text = title,
            style = AppTheme.typography.title,
        )
    }
    items(products) { row(it) }
}

@Composable
private fun ShoppingListRow(
    item: ShoppingListItem,
    quantity: String?,
    isEnabled: Boolean,
    onItemChecked: (ShoppingListItem) -> Unit,
    onItemEdited: (ShoppingListItem) -> Unit,
    onItemMoved: (ShoppingListItem) -> Unit,
    onItemRemoved: (ShoppingListItem) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled) { onItemMoved(item) }
            .padding(horizontal = 4.dp)
            .withTestTag("ShoppingListItem${item.id}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = item.isInCart,
            onCheckedChange = { checked -> if (checked) onItemChecked(item) else onItemEdited(item) },
            enabled = isEnabled,
        )
        Column(Modifier.weight(1f)) {
            StyledText(
                text = item.title,
                style = AppTheme.typography.body,
                textDecoration = if (item.isInCart) TextDecoration.LineThrough else null,
            )
            if (quantity != null) {
                StyledText(text = quantity, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            }
        }
        IconButton(onClick = { onItemRemoved(item) }, enabled = isEnabled) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * The item's amount in its own unit as it carries it: the count in its own measure when it has one
 * ("2 шт."), else its weight: grams for a recipe's product, pieces for a typed one (GUESS: the app
 * sends a typed product's count as 1); none for a zero weight.
 */
private fun quantityText(item: ShoppingListItem, pieces: String, grams: String): String? {
    val measure = item.measure
    val count = item.measureCount
    if (!measure.isNullOrBlank() && count != null) return "${count.plain()} $measure"
    if (item.weight.signum() == 0) return null
    return "${item.weight.plain()} ${if (item.type == ShoppingItemType.CUSTOM) pieces else grams}"
}

private fun BigDecimal.plain(): String = stripTrailingZeros().toPlainString().replaceDotWithComma()
