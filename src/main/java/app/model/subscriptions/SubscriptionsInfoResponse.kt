/*
 * Holds follower and subscription totals decoded from JSON.
 */
package app.model.subscriptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as zero through the defaults.
 */
@Serializable
data class SubscriptionsInfoResponse(
    @SerialName("followers_count")
    val followersCount: Int = 0,
    @SerialName("subscriptions_count")
    val subscriptionsCount: Int = 0
)
