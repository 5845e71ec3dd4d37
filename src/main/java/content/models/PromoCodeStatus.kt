package content.models

import kotlinx.serialization.Serializable

/**
 * Result of a promo code check as the server reports it; UNKNOWN when the response carries none.
 */
@Serializable
enum class PromoCodeStatus {
    OK,
    USER_LOYALTY_CARD_NOT_FOUND,
    UNKNOWN,
}
