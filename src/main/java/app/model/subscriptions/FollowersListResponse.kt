/*
 * Holds one decoded page of followers with paging counters; since every property has a default, a
 * missing key decodes to zero or an empty list.
 */
package app.model.subscriptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.datamart.models.subscriptions.FollowersListResponse")
data class FollowersListResponse(
    val page: Int = 0,
    @SerialName("max_per_page") val maxPerPage: Int = 0,
    @SerialName("total_count") val totalCount: Int = 0,
    val items: List<FollowerResponse> = emptyList()
)
