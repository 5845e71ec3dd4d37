/*
 * Builds a Koin lookup of SearchTracker from the global context and exposes the result, untyped,
 * as service.
 */
package search.result

import app.analytics2.SearchTracker

public class SearchTrackerProvider : org.koin.core.component.KoinComponent {
    public val service: Any? = getKoin().get<Any?>(
        SearchTracker::class,
        null,
        null
    )

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()
}
