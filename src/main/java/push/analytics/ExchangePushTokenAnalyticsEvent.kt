/*
 * Analytics event for a push-token exchange, carrying the exchange outcome and its duration.
 * getParams turns both into the event's parameter map, and equals, hashCode and toString use the
 * same two fields.
 */
package push.analytics

import com.vk.push.common.analytics.BaseAnalyticsEvent
import com.vk.push.core.analytics.UpdatedAnalyticsEvent
import com.vk.push.core.analytics.setIntervalMs
import com.vk.push.core.analytics.setResult

/**
 * Событие аналитики, связанной с обменом push-токенов.
 *
 * @param result результат обмена push-токенами.
 * @param intervalMs интервал времени выполнения обмена токенами.
 */
class ExchangePushTokenAnalyticsEvent(
    val result: Any?,
    val intervalMs: Long,
) : BaseAnalyticsEvent("vkcm_sdk_client_exchange_intermediate_token"), UpdatedAnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangePushTokenAnalyticsEvent) return false
        if (result != other.result) return false
        if (intervalMs != other.intervalMs) return false
        return true
    }

    /**
     * ResultSetter.pushTokenResult is the id 0 setter, so any value setResult hands it is cast to
     * PushToken and written through setPushToken.
     */
    override fun getParams(): Map<String, Any?> = buildMap<String, Any?> {
        setResult(result, ResultSetter.pushTokenResult)
        setIntervalMs(intervalMs)
    }

    /**
     * A null result hashes as 0, so it still combines with intervalMs.
     */
    override fun hashCode(): Int {
        val result = this.result?.hashCode() ?: 0
        return 31 * result + intervalMs.hashCode()
    }

    override fun toString(): String = "ExchangePushTokenAnalyticsEvent(" +
        "result=$result, " +
        "intervalMs=$intervalMs" +
        ")"
}
