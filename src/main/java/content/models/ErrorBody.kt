/*
 * Serializable error response holding one detail message, which may be null.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("ru.x5.network.content.models.ErrorBody") data class ErrorBody(val detail: String?)
