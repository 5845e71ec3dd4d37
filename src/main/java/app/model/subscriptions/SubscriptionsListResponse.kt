/*
 * Wraps one page of SubscriptionResponse items with paging totals.
 */
package app.model.subscriptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so "{}" decodes to page 0 with an empty item list.
 */
@Serializable
data class SubscriptionsListResponse(
    val page: Int = 0,
    @SerialName("max_per_page")
    val maxPerPage: Int = 0,
    @SerialName("total_count")
    val totalCount: Int = 0,
    val items: List<SubscriptionResponse> = listOf()
)
