package cardaction

import android.content.Context
import app.cart2.CartItem
import app.productcard.AddProductButton
import app.productcard.WeldaToEvent
import app.productcard.actions.ProductCardUiAction
import app.productcard.actions.handleAction
import belrodex.StoreAnalytics
import ru.x5.feature_store_product_card.mvi.ProductCardViewModel

/**
 * The product card destination's action call in the form it uses: ProductCardUiAction.handleAction
 * with the arguments by position (cartItem: the product's cart line, in the cart when not null;
 * isAdult goes to handleAction's isCanAdded).
 */
internal fun handleProductCardAction(
    action: ProductCardUiAction,
    store: ProductCardViewModel,
    router: WeldaToEvent,
    cartItem: CartItem?,
    isAdult: Boolean,
    analytics: AddProductButton,
    context: Context,
    storeAnalytics: StoreAnalytics,
) {
    action.handleAction(store, router, cartItem != null, isAdult, analytics, context, storeAnalytics)
}
