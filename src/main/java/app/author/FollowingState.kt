/*
 * Immutable snapshot of whether the user follows an author, optionally tagged with analytics and
 * source material details.
 */
package app.author

import app.analytics4.SubscriptionAnalyticsData

data class FollowingState(
    val authorId: Int,
    val isFollow: Boolean,
    val analyticsData: SubscriptionAnalyticsData? = null,
    val materialInfo: MaterialInfo? = null,
) {
    data class MaterialInfo(
        val id: Int?,
        val type: String?
    )
}
