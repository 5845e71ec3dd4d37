/*
 * Re-prices the products on a subcategory page or a search page from the cart, using one
 * ProductPriceMapper per call; only pageState.entities change.
 */
package app.mapping2

import app.cart2.CartModel
import store.search.StoreSearchState
import app.store.subcategory.SubCategoryState

fun SubCategoryState.applyPrices(
    cart: CartModel?,
): SubCategoryState {
    val mapper = ProductPriceMapper(cart)

    return pageState.let { state ->
        state.copy(
            entities = state.entities.map {
                // Products without a cart entry keep their own prices but get quantity zero.
                mapper.map(it)
            }
        )
    }.let {
        copy(pageState = it)
    }
}

fun StoreSearchState.applyPricesToGroups(
    cart: CartModel?,
): StoreSearchState {
    val mapper = ProductPriceMapper(cart)

    return pageState.let { state ->
        state.copy(
            entities = state.entities.map {
                mapper.map(it)
            }
        )
    }.let {
        copy(pageState = it)
    }
}
