/*
 * Renders the whole cart screen as a Box. Inside it sits a scrolling column with a title switch,
 * an optional promo-code surface, a rounded card holding the header, item cards and summary, and a
 * note. The checkout button and an overlay are stacked over that column. Every user action becomes
 * a CartIntent passed to the single onEvent callback, each through an on/send pair of private
 * functions. The formatted amount is computed once per composition and shared by the summary and
 * the checkout button.
 */
package cart.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cart2.CartItem
import app.cart2.CartModel
import app.cartui.CartItemCard
import app.catalog.ui.CheckoutButton
import app.catalog.ui.FactorySwitch
import app.config.ConfigRepository
import app.storecart2.ErrorText
import app.ui.components3.StyledText
import cards.RoundedCard
import extensions.orFalse
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import price.format.formatAmount
import resources.CartStrings
import ru.x5.feature_store_cart.mvi.CartIntent
import britelor.BriteLor
import ui2.AppTheme

@Composable
public fun CartScreen(
    modifier: Modifier = Modifier,
    cartModel: CartModel,
    title: String,
    error: ErrorText,
    state: BriteLor,
    onEvent: (CartIntent) -> Unit = {},
    isLoading: Boolean
) {
    val amount = formatAmount(cartModel)
    // Looked up from the root Koin scope on every recomposition
    val appConfig = (object : KoinComponent {
        val configRepository: ConfigRepository = get()
    }).configRepository.value

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            FactorySwitch(Modifier.padding(16.dp), title) { onEvent(CartIntent.Close) }

            // orFalse turns a null anywhere in the chain into false, so the surface appears only
            // when promoCode exists and isActive is true. requireNotNull below re-reads the same
            // chain, which this check has just found non-null.
            if (appConfig.features.promoCodeState?.promoCodeList?.promoCode?.isActive.orFalse()) {
                ButtonSurface(requireNotNull(appConfig.features.promoCodeState?.promoCodeList?.promoCode))
            }

            RoundedCard(
                modifier = Modifier.padding(16.dp),
                cornerRadius = 12.dp
            ) {
                Column {
                    // The footer gets the same onEvent, so its delete button sends ClearCart into
                    // the same stream as the item actions.
                    CartFooter(onEvent = onEvent)

                    // items is walked as map entries. The key is ignored, and each value gets its
                    // own card in the map's iteration order, with callbacks that capture that
                    // item.
                    cartModel.items.forEach { (_, item) ->
                        CartItemCard(
                            item = item,
                            onIncrease = { onIncreaseQuantity(onEvent,  item) },
                            onDecrease = { onDecreaseQuantity(onEvent,  item) },
                            onRemove = { onRemoveItem(onEvent,  item) },
                            onSelect = { onItemSelected(onEvent,  item) }
                        )
                    }

                    CartSummary(cartModel = cartModel, amount = amount)
                }
            }

            CartEventHandler(onEvent)

            // The 104dp bottom padding leaves room at the end of the scroll for the checkout
            // button, which the Box draws over the bottom edge of the column.
            StyledText(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 104.dp),
                text = stringResource(CartStrings.note),
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textSecondary
            )
        }

        CheckoutButton(
            Modifier.align(Alignment.BottomCenter),
            { onCheckout(onEvent) },
            amount,
            stringResource(CartStrings.checkout),
            isLoading
        )

        // Placed last in the Box, the overlay is drawn above both the scrolling content and the
        // checkout button.
        CartOverlay(error, state, onEvent)
    }
}

private fun onIncreaseQuantity(onEvent: (CartIntent) -> Unit, item: CartItem) =
    sendIncreaseQuantity(onEvent, item)

private fun onDecreaseQuantity(onEvent: (CartIntent) -> Unit, item: CartItem) =
    sendDecreaseQuantity(onEvent, item)

private fun onRemoveItem(onEvent: (CartIntent) -> Unit, item: CartItem) =
    sendRemoveItem(onEvent, item)

private fun onItemSelected(onEvent: (CartIntent) -> Unit, item: CartItem) =
    sendItemSelected(onEvent, item)

private fun onCheckout(onEvent: (CartIntent) -> Unit) = sendCheckout(onEvent)

private fun sendCheckout(onEvent: (CartIntent) -> Unit) {
    onEvent(CartIntent.CheckoutIntent)
}

private fun sendIncreaseQuantity(onEvent: (CartIntent) -> Unit, item: CartItem) {
    // Increase and decrease both send only item.id, so no quantity travels with the intent.
    onEvent(CartIntent.AddGoodsIntent(productId = item.id))
}

private fun sendDecreaseQuantity(onEvent: (CartIntent) -> Unit, item: CartItem) {
    onEvent(CartIntent.RemoveGoods(productId = item.id))
}

private fun sendRemoveItem(onEvent: (CartIntent) -> Unit, item: CartItem) {
    onEvent(CartIntent.OpenProductCard(productId = item.id))
}

private fun sendItemSelected(onEvent: (CartIntent) -> Unit, item: CartItem) {
    onEvent(CartIntent.OpenItem(item = item))
}
