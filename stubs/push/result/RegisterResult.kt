// Stand-in for the VK/RuStore push SDK's subscription result (not served), which the in-tree push.analytics events carry.
package push.result

import com.vk.push.common.AppInfo
import com.vk.push.core.push.RegisterForPushesResult

/** Outcome of a push subscription: the host app that granted it and how it ended. */
data class RegisterResult(val host: AppInfo, val innerResult: RegisterForPushesResult)
