/*
 * Serializable entry for one list item: id, in_cart flag and type are required, while product,
 * recipe, title and custom measure fields may be absent.
 */
package shopping.list.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Weight has no default, so its key must be present when decoding, though its value may be null.
 */
@Serializable
@SerialName("ru.x5.network.content.models.shopping_list.ProductItem")
data class ProductItem(
    val id: Int,
    @SerialName("in_cart")
    val inCart: Boolean,
    @SerialName("product_id")
    val productId: Int? = null,
    @SerialName("recipe_id")
    val recipeId: Int? = null,
    val title: String? = null,
    @SerialName("weight")
    val weight: Double?,
    /** The unit of an ingredient counted in its own measure ("шт."), with its count. */
    @SerialName("custom_measure")
    val customMeasure: String? = null,
    @SerialName("custom_measure_count")
    val customMeasureCount: Double? = null,
    @SerialName("type")
    val type: String
)
