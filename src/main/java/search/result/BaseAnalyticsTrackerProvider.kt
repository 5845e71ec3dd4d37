/*
 * Builds a Koin lookup of BaseAnalyticsTracker from the global context and exposes the result,
 * untyped, as service.
 */
package search.result

import analytics.BaseAnalyticsTracker

public class BaseAnalyticsTrackerProvider : org.koin.core.component.KoinComponent {
    public val service: Any? = getKoin().get<Any?>(
        BaseAnalyticsTracker::class,
        null,
        null
    )

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()
}
