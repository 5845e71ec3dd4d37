/*
 * Defines the product card screen's MVI actions as a sealed class. Unlike the cart actions, goods
 * loading and changes here are payload-free objects.
 */
package ru.fendatra.feature_store_product_card.mvi

import messages.ErrorMessage
import app.ui4.MviAction
import productcard.ProductCardState
import ru.fendatra.core.types.ExceptionType
import search.SearchParams

internal sealed class ProductCardAction : MviAction {

    /**
     * The params default to null, so `Load()` can be sent with no search parameters.
     */
    class Load(
        val params: SearchParams? = null,
    ) : ProductCardAction()

    class Data(
        val state: ProductCardState,
    ) : ProductCardAction()

    class Error(
        val error: ExceptionType,
    ) : ProductCardAction()

    class Warning(
        val warning: ErrorMessage,
    ) : ProductCardAction()

    object DisableWarning : ProductCardAction()

    object GoodsLoaded : ProductCardAction()

    object AddGoods : ProductCardAction()

    object ReduceGoods : ProductCardAction()
}
