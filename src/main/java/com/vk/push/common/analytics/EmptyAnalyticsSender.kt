/*
 * Supplies an AnalyticsSender that silently discards every event passed to send.
 */
package com.vk.push.common.analytics

internal class EmptyAnalyticsSender: AnalyticsSender {
    override fun send(event: BaseAnalyticsEvent) {
        /* do nothing */
    }
}
