/*
 * Identifies a material by its numeric id and type string.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoding.
 */
@Serializable
data class Material(
    @SerialName("material_id") val materialId: Int,
    @SerialName("material_type") val materialType: String,
)
