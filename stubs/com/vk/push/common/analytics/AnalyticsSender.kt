// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common.analytics

/** Delivers push-client analytics events. */
interface AnalyticsSender {
    fun send(event: BaseAnalyticsEvent)
}
