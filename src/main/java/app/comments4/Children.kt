package app.comments4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key is children; Kotlin calls it comments.
 */
@Serializable
data class Children(
    @SerialName("children")
    val comments: List<CommentUser>,
    val type: String,
    val version: Int,
)
