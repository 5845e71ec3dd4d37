/*
 * Material categories, each tied to the lowercase JSON string in its SerialName annotation.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MaterialType {
    @SerialName("article")
    ARTICLE,

    @SerialName("news")
    NEWS,

    @SerialName("product")
    PRODUCT,

    @SerialName("recipe")
    RECIPE,

    /**
     * Code refers to this as All, while JSON uses all.
     */
    @SerialName("all")
    All
}
