/*
 * Serializable holder for a recipe in the cart: id, title and optional weight.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * weight defaults to null, so input without it still decodes.
 */
@Serializable
@SerialName("ru.x5.network.store.models.CartRecipeDTO")
data class CartRecipeDTO(
    val id: Int,
    val title: String,
    val weight: Double? = null
)
