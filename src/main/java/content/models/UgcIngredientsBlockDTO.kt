/*
 * Serializable titled block grouping a list of ingredient entries.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required when decoding, since neither has a default.
 */
@Serializable
@SerialName("ru.x5.network.content.models.UgcIngredientsBlockDTO")
data class UgcIngredientsBlockDTO(
    val title: String,
    val products: List<UgcIngredientDTO>
)
