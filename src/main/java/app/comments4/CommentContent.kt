/*
 * Serializes a comment's content as its child nodes plus a type string and version number.
 */
package app.comments4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.comments.Content")
data class CommentContent(
    val children: List<Children>,
    val type: String,
    val version: Int
) {
    /**
     * Replaces the data-class default so the printed name reads Content, not CommentContent.
     */
    override fun toString(): String = "Content(children=$children, type=$type, version=$version)"
}
