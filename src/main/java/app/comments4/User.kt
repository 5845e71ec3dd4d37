package app.comments4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only x5id has no default, so decoding fails when it is absent.
 */
@Serializable
@SerialName("ru.x5.network.content.models.comments.User")
data class User(
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val x5id: Int,
    val id: Int? = null
) {
    /** The user's id, which the comment mappers hand on as the comment author's (the menu's block and complaint, the blocked marks). */
    val score: Int? get() = id
}
