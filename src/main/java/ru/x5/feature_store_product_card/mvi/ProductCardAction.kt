/*
 * Defines the actions for the product card store, each one an MviAction. Unlike the cart actions,
 * AddGoods, ReduceGoods and GoodsLoaded carry no count. Load takes an optional location that
 * defaults to null.
 */
package ru.x5.feature_store_product_card.mvi

import app.delivery.FullLocation
import app.error.AppError
import app.productcard.ProductCardState
import app.storecart2.ErrorText
import app.ui4.MviAction

sealed class ProductCardAction : MviAction {

    class Load(
        val value: FullLocation? = null
    ) : ProductCardAction()

    object AddGoods : ProductCardAction()

    object ReduceGoods : ProductCardAction()

    object GoodsLoaded : ProductCardAction()

    class Error(
        val value: AppError
    ) : ProductCardAction()

    object DisableWarning : ProductCardAction()

    class Warning(
        val value: ErrorText
    ) : ProductCardAction()

    /**
     * Wraps a complete ProductCardState instead of a single field change.
     */
    class Data(
        val value: ProductCardState
    ) : ProductCardAction()
}
