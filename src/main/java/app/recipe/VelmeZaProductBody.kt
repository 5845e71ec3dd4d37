/*
 * Kotlinx-serializable record of goods id, Float quantity and recipe weight, using snake_case JSON
 * keys.
 */
package app.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VelmeZaProductBody(
    @SerialName("goods_id") val goodsId: Int,
    val quantity: Float,
    @SerialName("recipe_weight") val recipeWeight: Double
)
