/*
 * Serializable request body that ties comment content to the material it targets, using snake_case
 * JSON keys.
 */
package content.models

import app.comments4.CommentContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentRequestBody(
    val content: CommentContent,
    @SerialName("material_id") val materialId: Int,
    @SerialName("material_type") val materialType: String,
)
