// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common.analytics

/** An analytics event of the push client: a fixed name and its parameters. */
abstract class BaseAnalyticsEvent(val name: String) {
    abstract fun getParams(): Map<String, Any?>
}
