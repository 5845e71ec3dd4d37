/*
 * Defines the closed set of user events the cart screen can send. The intent handler has a branch
 * for each subtype, so a new subtype needs its own branch there.
 */
package ru.x5.feature_store_cart.mvi

import app.cart2.CartItem

sealed interface CartIntent {
    /**
     * The count is passed on unchanged as StoreCartAction.AddGoods(count), and RemoveGoods becomes
     * ReduceGoods; nothing at this level checks its range.
     */
    class AddGoodsIntent(val count: Int) : CartIntent
    class RemoveGoods(val count: Int) : CartIntent

    object LoadIntent : CartIntent

    object CheckoutIntent : CartIntent

    object CloseWarning : CartIntent

    object CloseAlert : CartIntent

    object ShowAlert : CartIntent

    object ClearCart : CartIntent

    object ConfirmOrder : CartIntent

    object GoBack : CartIntent
    object OpenStores : CartIntent
    object OpenSupport : CartIntent
    object AlertConfirmed : CartIntent

    /**
     * Carries the whole item because the handler puts item.recipes into saved navigation state.
     */
    class OpenItem(val item: CartItem) : CartIntent
    class OpenProductCard(val productId: Int) : CartIntent
}
