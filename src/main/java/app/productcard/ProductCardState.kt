package app.productcard

import app.cart2.CartItem
import app.cart2.CartModel
import app.cart2.ProductCard
import app.delivery.FullLocation
import app.error.AppError
import app.storecart2.ErrorText
import java.math.BigDecimal

/**
 * State of the product card (ProductCardViewModel). cartItem is the product's line in the cart,
 * null while it is not in the cart.
 */
data class ProductCardState(
    val productId: Int = 0,
    val fromBs: Boolean = false,
    val product: ProductCard? = null,
    val cartItem: CartItem? = null,
    val location: FullLocation? = null,
    val isFlagged: Boolean = false,
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val isCartUpdating: Boolean = false,
    val error: AppError? = null,
    val warning: ErrorText? = null,
    // The product's page on the site (productPath), opened by the share action.
    val shareUrl: String = "",
)

/**
 * The cart's items are keyed by goods id. The product's quantity is its amount in the cart (zero
 * while it is not in the cart), as ProductPriceMapper puts it for the product lists.
 */
fun applyCart(state: ProductCardState, cart: CartModel?): ProductCardState =
    cart?.items?.get(state.productId).let { item ->
        state.copy(cartItem = item, product = state.product?.copy(quantity = item?.quantity ?: BigDecimal.ZERO))
    }
