/*
 * Describes one comment record decoded from JSON, mapping snake_case keys such as created_at onto
 * camelCase properties.
 */
package app.comments4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing author_is_blocked key decodes as false, and title accepts null.
 */
@Serializable
data class CommentDto(
    val content: CommentContent,

    @SerialName("created_at")
    val createdAt: String,

    val id: Int,

    @SerialName("material_id")
    val materialId: Int,

    val title: String?,

    @SerialName("material_type")
    val materialType: String,

    val status: String,
    val user: User,

    @SerialName("author_is_blocked")
    val isAuthorBlocked: Boolean = false
)
