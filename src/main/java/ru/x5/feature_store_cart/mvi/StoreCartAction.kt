/*
 * Lists the messages the store cart store accepts through dispatch, each one an MviAction. The
 * intent handler sends only AddGoods, ReduceGoods, Load, DeleteCart, Checkout, DismissWarning,
 * DismissAlert and SetStoreCartAlert.
 */
package ru.x5.feature_store_cart.mvi

import app.config2.Shop
import app.delivery.FullLocation
import app.error.AppError
import app.storecart.StoreCartState
import app.storecart2.ErrorText
import app.ui4.MviAction
import britelor.BriteLor

sealed interface StoreCartAction :
    MviAction {

    /**
     * The source location may be null.
     */
    class Start(
        val source: FullLocation?
    ) : StoreCartAction

    class AddGoods(
        val count: Int
    ) : StoreCartAction

    class ReduceGoods(
        val count: Int
    ) : StoreCartAction

    /**
     * The other count-carrying actions are AddGoods and ReduceGoods. Unlike those two, this one is
     * not built by the intent handler.
     */
    class GoodsLoaded(
        val count: Int
    ) : StoreCartAction

    object Load : StoreCartAction

    object DeleteCart : StoreCartAction

    object Checkout : StoreCartAction

    object DismissWarning : StoreCartAction

    object DismissAlert : StoreCartAction

    /**
     * The handler sends BriteLor.EmptyState from ConfirmOrder and BriteLor.FilledState from
     * ShowAlert.
     */
    class SetStoreCartAlert(
        val storeCartAlert: BriteLor
    ) : StoreCartAction

    class Error(
        val error: AppError
    ) : StoreCartAction

    class Warning(
        val warning: ErrorText
    ) : StoreCartAction

    class HandleStoreConfig(
        val config: Shop
    ) : StoreCartAction

    /**
     * Wraps a complete StoreCartState instead of a single field change.
     */
    class Data(
        val state: StoreCartState
    ) : StoreCartAction
}
