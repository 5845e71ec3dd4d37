package app.mapping2

import app.cart2.CartModel
import app.store.category.CategoryState

/**
 * Every subcategory's products are repriced against the same cart.
 */
fun CategoryState.applyPrices(cart: CartModel?): CategoryState {
    val mapper = SubCategoryPriceMapper(cart)

    return subCategoryList.map {
        mapper.map(it)
    }.let {
        me.a_2.J(it)
    }.let {
        copy(subCategoryList = it)
    }
}
