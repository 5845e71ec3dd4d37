/*
 * Pairs uid with campaignId; the one-argument constructor gets uid by passing the SDK component's
 * user repository to e4_2.j.
 */
package feedback.shared.sdk.api.network.entities

import com.google.android.gms.internal.measurement.e4_2
import app.util7.JsonFactory

data class PostVisitsRequest(
    var uid: String,
    var campaignId: Int
) {
    constructor(campaignId: Int) : this(
        uid = e4_2.j(JsonFactory.getSdkComponent().userRepository),
        campaignId = campaignId
    )
}
