/*
 * Holds the passive-feedback switch, which counts as active when the field is missing from the
 * data.
 */
package network.config.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.review.PassiveFeedbackDTO")
data class PassiveFeedbackDTO(
    val active: Boolean = true
)
