/*
 * Serializable custom shopping entry: title is required, count and comment default to null.
 */
package shopping.list.model

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingCustomItem(
    val title: String,
    val count: Int? = null,
    val comment: String? = null
)
