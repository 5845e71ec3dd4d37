package app.mapping2

import kotlinx.collections.immutable.toImmutableList
import app.cart2.CartModel
import app.store.catalog.SubCategory

/**
 * Re-prices a subcategory's products from the cart held here. With a null cart, each product gets
 * quantity zero, cost equal to its price and saleCost equal to its salePrice.
 */
class SubCategoryPriceMapper(
    private val priceList: CartModel?,
) : Function1<Any?, Any?> {

    fun map(subCat: SubCategory): SubCategory {
        val mapper = ProductPriceMapper(priceList)

        return subCat.copy(
            products = subCat.products.map {
                mapper.map(it)
            }.let {
                it.toImmutableList()
            }
        )
    }

    override fun invoke(p1: Any?): SubCategory {
        return map(p1 as SubCategory)
    }
}
