// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.analytics

/** Marks an event built with the parameter helpers of this package. */
interface UpdatedAnalyticsEvent
