package app.mapping2

import app.cart2.CartModel
import app.store.catalog.StoreProduct
import java.math.BigDecimal

// Takes quantity and prices from the cart entry of the product, if the cart has one.
class ProductPriceMapper(
    private val priceList: CartModel?,
) : Function1<Any?, Any?> {

    fun map(product: StoreProduct): StoreProduct {
        val cartItem = priceList?.items?.get(product.id)
        // A null cart, or a product missing from it, leaves quantity at zero and drops any
        // quantity the product already had.
        val localQuantity = cartItem?.quantity ?: BigDecimal.ZERO

        // Without a cart entry, cost falls back to price and saleCost to salePrice.
        return product.copy(
            price = cartItem?.price ?: product.price,
            quantity = localQuantity,
            salePrice = cartItem?.salePrice ?: product.salePrice,
            cost = cartItem?.cost ?: product.price,
            saleCost = cartItem?.saleCost ?: product.salePrice
        )

    }

    override fun invoke(p1: Any?): StoreProduct {
        return map(p1 as StoreProduct)
    }
}
