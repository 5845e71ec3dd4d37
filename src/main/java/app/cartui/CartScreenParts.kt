package app.cartui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cartcontent.CartSummary
import app.components.ErrorWithAction
import app.food2.AppBar
import app.navigation2.NavDispatcher
import app.storecart.StoreCartState
import app.storecart2.StoreCartStrings
import ru.x5.feature_store_cart.mvi.CartIntent
import ru.x5.food.R

// CartScreen's reads, mapped on the real StoreCartState (location + cartModel).

/** The store info the cart shows: the delivery address of the current location. */
internal class CartStoreInfo(val address: CartAddress?)

internal class CartAddress(val text: String)

internal val StoreCartState.storeInfo: CartStoreInfo?
    get() = location?.let { CartStoreInfo(it.deliveryLocation?.address?.let(::CartAddress)) }

internal val StoreCartState.cartSummary: CartSummary?
    get() = cartModel?.let { CartSummary(it.cartCost, it.cartSaleCost, it.saleAmount) }

/** The server's message on the cart (GUESS: the only delivery/store note the cart model carries). */
internal val StoreCartState.deliveryInfo: String?
    get() = cartModel?.message?.takeIf { it.isNotBlank() }

/** The cart's app bar (as CartTopBarSingletons composes it): the cart title and back. */
@Composable
internal fun CartTopBar() {
    AppBar(title = stringResource(StoreCartStrings.cartTitle), onBack = { NavDispatcher.popBackStack() })
}

/** The empty cart: a text and "to the shop" (OpenStores). */
@Composable
internal fun EmptyCartContent(modifier: Modifier = Modifier, onIntent: (CartIntent) -> Unit) {
    Box(modifier = modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        ErrorWithAction(
            alert = stringResource(R.string.store_cart_empty_title),
            actionText = stringResource(R.string.my_orders_go_to_shop),
            onAction = { onIntent(CartIntent.OpenStores) },
        )
    }
}
