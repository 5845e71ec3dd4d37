package cardaction

import android.content.Context
import app.cart2.CartItem
import app.productcard.ProductCardAnalytics
import app.productcard.WeldaToEvent
import app.productcard.actions.ProductCardUiAction
import app.productcard.actions.handleAction
import belrodex.StoreAnalytics
import ru.x5.feature_store_product_card.mvi.ProductCardViewModel

/**
 * The product card destination's action call in the form it uses: ProductCardUiAction.handleAction
 * with the arguments by position (cartItem: the product's cart line, in the cart when not null).
 * handleAction opens the cart instead of adding while isCanAdded holds and the product is not in
 * the cart: that is an adult product before the age check (isFlagged); after it, "+" adds.
 */
internal fun handleProductCardAction(
    action: ProductCardUiAction,
    store: ProductCardViewModel,
    router: WeldaToEvent,
    cartItem: CartItem?,
    isAdult: Boolean,
    analytics: ProductCardAnalytics,
    context: Context,
    storeAnalytics: StoreAnalytics,
) {
    val isCanAdded = isAdult && !store.state.value.isFlagged
    action.handleAction(store, router, cartItem != null, isCanAdded, analytics, context, storeAnalytics)
}
