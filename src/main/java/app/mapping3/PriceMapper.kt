/*
 * Converts a cart recipe transfer object, copying id and title. A present weight becomes a
 * BigDecimal through its text form, and a null weight stays null.
 */
package app.mapping3

import app.cart2.CartRecipe
import store.models.CartRecipeDTO
import java.math.BigDecimal

internal object PriceMapper : Function1<CartRecipeDTO, CartRecipe> {

    override fun invoke(dto: CartRecipeDTO): CartRecipe {
        val id = dto.id
        val title = dto.title
        val weight = dto.weight
        val weightDecimal = weight?.let { BigDecimal(it.toString()) }
        return CartRecipe(
            id = id,
            title = title,
            weight = weightDecimal,
        )
    }
}
