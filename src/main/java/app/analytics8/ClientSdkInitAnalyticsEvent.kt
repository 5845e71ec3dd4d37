/*
 * Describes the SDK client initialisation analytics event, sent under the name
 * vkcm_sdk_client_init, with an optional push token and a flag for whether pushes are enabled.
 * getParams turns the two fields into the parameter map, and equals, hashCode and toString
 * compare, hash and print instances by those same two fields.
 */
package app.analytics8

import com.vk.push.common.analytics.BaseAnalyticsEvent
import com.vk.push.core.analytics.UpdatedAnalyticsEvent
import com.vk.push.core.analytics.set
import com.vk.push.core.analytics.setPushToken

class ClientSdkInitAnalyticsEvent(
    val pushToken: String?,
    val arePushesEnabled: Boolean,
) : BaseAnalyticsEvent("vkcm_sdk_client_init"), UpdatedAnalyticsEvent {

    public override fun getParams(): Map<String, Any?> {
        return buildMap<String, Any?> {
            setPushToken(pushToken)
            set("are_pushes_enabled", arePushesEnabled)
        }
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientSdkInitAnalyticsEvent) return false

        if (pushToken != other.pushToken) return false
        if (arePushesEnabled != other.arePushesEnabled) return false

        return true
    }

    public override fun hashCode(): Int {
        // A null token hashes as 0; for example a null token with pushes enabled gives 31 * 0 + 1
        // = 1.
        var result = pushToken?.hashCode() ?: 0
        result = 31 * result + if (arePushesEnabled) 1 else 0
        return result
    }

    public override fun toString(): String = buildString {
        append("ClientSdkInitAnalyticsEvent(")
        append("pushToken=")
        append(pushToken)
        append(", ")
        append("arePushesEnabled=")
        append(arePushesEnabled)
        append(')')
    }
}
