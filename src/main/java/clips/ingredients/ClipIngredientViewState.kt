package clips.ingredients

import app.defaults.PersistentVector
import app.error.AuthResult
import app.products.ProductList

/**
 * Starts loading with no ingredients and no buy button until the first load completes.
 */
data class ClipIngredientViewState(
    val recipeId: Int,
    val loading: Boolean = true,
    val error: AuthResult? = null,
    val ingredients: ProductList = PersistentVector.EMPTY,
    val showBuyButton: Boolean = false,
    val isProductsInCart: Boolean = false,
)
