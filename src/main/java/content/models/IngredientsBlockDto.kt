/*
 * Serializable DTO pairing a block title with its ingredient entries, under a fixed serial name.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.IngredientsBlockDTO")
data class IngredientsBlockDTO(
    val title: String,
    val products: List<IngredientDTO>
)
