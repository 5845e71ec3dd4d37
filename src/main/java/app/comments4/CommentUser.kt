/*
 * Holds one formatted text run: its string plus bold, italic and highlight flags.
 */
package app.comments4

import kotlinx.serialization.Serializable

@Serializable
data class CommentUser(
    val bold: Boolean,
    val content: String,
    val highlight: Boolean,
    val italic: Boolean,
    val type: String,
    val version: Int
)
