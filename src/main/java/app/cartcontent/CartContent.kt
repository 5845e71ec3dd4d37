package app.cartcontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.Button
import app.cart2.CartItem
import app.cart2.CartModel
import app.cartui.priceLabel
import app.core3.replaceDotWithComma
import app.pricing.isWithinLimit
import app.ui.components3.StyledText
import cart.ui.CartFooter
import ru.x5.feature_store_cart.mvi.CartIntent
import ru.x5.food.R
import ui.button3.EnabledState
import ui2.AppTheme
import java.math.BigDecimal

/** The cart's totals, from the cart model: cost, cost with discounts and the discount amount. */
data class CartSummary(
    val cost: BigDecimal?,
    val saleCost: BigDecimal?,
    val saleAmount: BigDecimal?,
)

/**
 * The store cart with items (the plain form; the card/footer views in app.cartui are other
 * versions): the header with clear-cart, the delivery address (tap = ConfirmOrder: change it) and
 * the store's message, one row per item (tap = the recipes using it, its name = its product card,
 * its warning under it, -/+ = RemoveGoods/AddGoodsIntent keyed by the item id, as the store reads
 * them), the discount, the total, the checkout button (CheckoutIntent; disabled while the order is
 * being made) and the link to support (OpenSupport).
 */
@Composable
fun CartContent(
    modifier: Modifier,
    cartModel: CartModel?,
    address: String?,
    cartSummary: CartSummary?,
    deliveryInfo: String?,
    onIntent: (CartIntent) -> Unit,
    isBtnLoading: Boolean,
) {
    val items = cartModel?.items?.values?.toList().orEmpty()
    Column(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 8.dp),
        ) {
            item { CartFooter(onEvent = onIntent) }
            if (address != null) {
                item { CartNote(address, onClick = { onIntent(CartIntent.ConfirmOrder) }) }
            }
            if (deliveryInfo != null) {
                item { CartNote(deliveryInfo) }
            }
            items(items, key = { it.id }) { item ->
                CartItemRow(item, onIntent)
                Divider(color = AppTheme.colors.divider)
            }
        }
        val saleAmount = cartSummary?.saleAmount
        if (saleAmount != null && saleAmount.signum() > 0) {
            CartTotalRow(stringResource(R.string.cart_cost_discount), "\u2212" + saleAmount.rubles(), AppTheme.colors.success)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyledText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.store_cart_total_title),
                style = AppTheme.typography.subtitle,
            )
            // The discounted cost when the cart has one, else the full cost.
            val total = cartSummary?.saleCost ?: cartSummary?.cost
            if (total != null) {
                StyledText(text = total.rubles(), style = AppTheme.typography.subtitle)
            }
        }
        Button(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            text = stringResource(R.string.store_cart_checkout_button),
            enabled = if (isBtnLoading) EnabledState.DISABLED else EnabledState.ENABLED,
            onClick = { onIntent(CartIntent.CheckoutIntent) },
        )
        TextButton(
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 8.dp),
            onClick = { onIntent(CartIntent.OpenSupport) },
        ) { StyledText(text = stringResource(R.string.store_cart_support), style = AppTheme.typography.caption, color = AppTheme.colors.link) }
    }
}

@Composable
private fun CartTotalRow(title: String, amount: String, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(modifier = Modifier.weight(1f), text = title, style = AppTheme.typography.subtitle, color = color)
        StyledText(text = amount, style = AppTheme.typography.subtitle, color = color)
    }
}

@Composable
private fun CartNote(text: String, onClick: (() -> Unit)? = null) {
    StyledText(
        modifier = Modifier
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = text,
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textSecondary,
    )
}

/** One cart line: name and amount, price (struck regular price over the sale price), - and +. */
@Composable
private fun CartItemRow(item: CartItem, onIntent: (CartIntent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onIntent(CartIntent.OpenItem(item)) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            StyledText(
                modifier = Modifier.clickable { onIntent(CartIntent.OpenProductCard(item.id)) },
                text = item.name,
                style = AppTheme.typography.body,
            )
            StyledText(
                text = "${item.quantity.stripTrailingZeros().toPlainString()} ${item.baseUnit}",
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
            item.warningMessage?.takeIf { it.isNotBlank() }?.let {
                StyledText(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.negative)
            }
        }
        val price = item.cost ?: item.price
        priceLabel(
            discountedPrice = item.saleCost?.takeIf { it != price }?.rubles(),
            price = price.rubles(),
        )
        // A count change in progress disables both buttons until the store reports it done.
        TextButton(
            enabled = !item.isChangeCountInProgress,
            onClick = { onIntent(CartIntent.RemoveGoods(item.id)) },
        ) { StyledText(text = "\u2212", style = AppTheme.typography.subtitle) }
        TextButton(
            enabled = !item.isChangeCountInProgress && item.isWithinLimit(),
            onClick = { onIntent(CartIntent.AddGoodsIntent(item.id)) },
        ) { StyledText(text = "+", style = AppTheme.typography.subtitle) }
    }
}

/** An amount in roubles as the cart shows it (the recipe order's button too): "676,4 ₽". */
internal fun BigDecimal.rubles(): String = replaceDotWithComma("${stripTrailingZeros().toPlainString()} \u20bd")
