/*
 * Serializable recipe request; product_ids may be absent and defaults to null, but serving has no
 * default, so decoding requires it.
 */
package shopping.list.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class RecipeShoppingProductsRequest(
    @SerialName("recipe_id") val recipeId: Int,
    @SerialName("product_ids") val productIds: List<Int>? = null,
    @SerialName("serving") val serving: Int?
)
