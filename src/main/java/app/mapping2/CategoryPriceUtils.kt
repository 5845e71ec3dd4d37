/*
 * Re-prices every product in each subcategory from the cart and leaves the other state fields as
 * they were.
 */
package app.mapping2

import kotlinx.collections.immutable.toImmutableList
import app.cart2.CartModel
import app.store.category.CategoryState

fun CategoryState.applyPrices(cart: CartModel?): CategoryState {
    val mapper = SubCategoryPriceMapper(cart)

    return subCategoryList.map {
        mapper.map(it)
    }.let {
        it.toImmutableList()
    }.let {
        copy(subCategoryList = it)
    }
}
