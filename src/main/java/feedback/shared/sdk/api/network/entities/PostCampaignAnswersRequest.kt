/*
 * Bundles the user id, campaign id, client time, per-page results and device info; properties may
 * stay null.
 */
package feedback.shared.sdk.api.network.entities

import annotations.Serialized
import java.util.Date

@Serialized
data class PostCampaignAnswersRequest(
    var uid: String,
    var campaignId: Int,
    var createdAtClient: Date,
    var pages: List<PageResult>,
    val info: DeviceInfo,
    var properties: Any? = null
)
