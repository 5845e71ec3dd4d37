/*
 * Defines the actions the store cart screen's MVI layer accepts, as a sealed interface so a `when`
 * over them can be exhaustive. Cases that carry data are classes holding one payload, while cases
 * with no payload are singleton objects.
 */
package ru.fendatra.feature_store_cart.mvi

import cartalert.StoreCartAlert
import cartstate.StoreCartState
import messages.ErrorMessage
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType
import search.SearchParams
import storeconfig.StoreConfig

internal sealed interface StoreCartAction : MviAction {
    class Start(
        val params: SearchParams,
    ) : StoreCartAction

    class SetStoreCartAlert(
        val storeCartAlert: StoreCartAlert,
    ) : StoreCartAction

    class HandleStoreConfig(
        val config: StoreConfig,
    ) : StoreCartAction

    object Load : StoreCartAction

    class Data(
        val state: StoreCartState,
    ) : StoreCartAction

    class GoodsLoaded(
        val goodsCount: Int,
    ) : StoreCartAction

    /**
     * Adding and reducing goods each name the product by its integer id.
     */
    class AddGoods(
        val goodsId: Int,
    ) : StoreCartAction

    class ReduceGoods(
        val goodsId: Int,
    ) : StoreCartAction

    object Checkout : StoreCartAction

    object DeleteCart : StoreCartAction

    object DismissAlert : StoreCartAction

    /**
     * Failures come in two kinds: Error carries an ExceptionType, and Warning carries an
     * ErrorMessage that DismissWarning clears.
     */
    class Error(
        val error: ExceptionType,
    ) : StoreCartAction

    object DismissWarning : StoreCartAction

    class Warning(
        val warning: ErrorMessage,
    ) : StoreCartAction
}
