package search.result

import analytics.BaseAnalyticsTracker

public class BaseAnalyticsTrackerProvider : tv.a_2 {
    /**
     * Looked up once, when this provider is constructed.
     */
    public val service: Any? = n().c.d.a(
        null,
        null,
        BaseAnalyticsTracker::class
    )

    override fun n(): sv.a_2 = op.a_2.F()
}
