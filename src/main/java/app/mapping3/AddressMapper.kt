/*
 * Converts a cart category transfer object into the cart category model by copying its id and
 * title unchanged.
 */
package app.mapping3

import app.cart2.CartCategory
import store.models.CartCategoryDto

internal object AddressMapper : Function1<CartCategoryDto, CartCategory> {

    override fun invoke(dto: CartCategoryDto): CartCategory {

        return CartCategory(
            id = dto.id,
            title = dto.title,
        )
    }
}
