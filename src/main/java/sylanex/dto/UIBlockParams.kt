/*
 * Serializable block parameters: a material and an integer tag id, serialized under the name tag.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UIBlockParams(
    val material: MaterialType,
    @SerialName("tag")
    val tagId: Int
)
