/*
 * Carries a cart category's id and title for serialization.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.store.models.CartCategoryDTO")
data class CartCategoryDto(
    val id: Int,
    val title: String
) {

    /**
     * Output spells the name CartCategoryDTO, not the Kotlin class name.
     */
    override fun toString(): String {
        return "CartCategoryDTO(id=$id, title=$title)"
    }
}
