package push.analytics

import com.vk.push.common.analytics.BaseAnalyticsEvent
import com.vk.push.core.analytics.UpdatedAnalyticsEvent
import com.vk.push.core.analytics.setIntervalMs
import com.vk.push.core.analytics.setPushToken
import com.vk.push.core.analytics.setResult

/**
 * Событие аналитики, связанной с подпиской на пуш-уведомления ВК.
 *
 * @param result результат выполнения подписки на пуш-уведомления ВК.
 * @param pushToken push-токен.
 * @param intervalMs интервал времени выполнения подписки на пуш-уведомления ВК.
 * @param masterPackageName имя пакета приложения, которое выдало разрешение подписки на пуш-уведомления ВК.
 */
class RegisterForPushesAnalyticsEvent(
    val intervalMs: Long,
    val result: Any?,
    val pushToken: String,
    val masterPackageName: String,
) : BaseAnalyticsEvent("vkcm_sdk_client_subscribe_for_pushes"), UpdatedAnalyticsEvent {

    /**
     * All four constructor values are compared. hashCode combines the same four, so keep the two
     * in step.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterForPushesAnalyticsEvent) return false
        if (pushToken != other.pushToken) return false
        if (intervalMs != other.intervalMs) return false
        if (result != other.result) return false
        if (masterPackageName != other.masterPackageName) return false
        return true
    }

    /**
     * Both the registerResult setter and the trailing block put "master_package_name". The setter
     * reads it from the result's host, and the block uses masterPackageName. Whichever runs last
     * overwrites the other.
     */
    override fun getParams(): Map<String, Any?> = buildMap<String, Any?> {
        setPushToken(pushToken)
        setIntervalMs(intervalMs)
        setResult(result, ResultSetter.registerResult) {
            put("master_package_name", masterPackageName)
        }
    }

    override fun hashCode(): Int {
        var result1 = pushToken.hashCode()
        result1 = 31 * result1 + intervalMs.hashCode()
        // The local is named result1 so it does not shadow the result property. A null result
        // contributes 0.
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + masterPackageName.hashCode()
        return result1
    }

    override fun toString(): String = "RegisterForPushesAnalyticsEvent(" +
        "pushToken=$pushToken, " +
        "intervalMs=$intervalMs, " +
        "result=$result, " +
        "masterPackageName=$masterPackageName" +
        ")"
}
