/*
 * Holds one store's review settings: whether it is active, its passive-feedback setting and
 * trigger list; all three must be present when decoding.
 */
package network.config.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.review.MarketInAppReviewDTO")
data class MarketInAppReviewDTO(
    val active: Boolean,

    @SerialName("passive_feedback")
    val passiveFeedback: PassiveFeedbackDTO,

    val triggers: List<TriggerDTO>
)
