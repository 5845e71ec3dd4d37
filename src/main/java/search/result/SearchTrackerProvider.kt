package search.result

import app.analytics2.SearchTracker

public class SearchTrackerProvider : tv.a_2 {
    /**
     * Looked up once, when this provider is constructed.
     */
    public val service: Any? = n().c.d.a(
        null,
        null,
        SearchTracker::class
    )

    override fun n(): sv.a_2 = op.a_2.F()
}
