/*
 * Holds follower and subscription totals.
 */
package app.social

/**
 * Both counts default to zero when omitted.
 */
data class SubscriptionsInfo(
    val followersCount: Int = 0, val subscriptionsCount: Int = 0
)
