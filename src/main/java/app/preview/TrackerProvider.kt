package app.preview

import app.analytics2.UriNavigator

class TrackerProvider : tv.a_2 {
    /**
     * This is resolved once per instance, during construction, through n() with
     * UriNavigator::class.
     */
    private val tracker: Any? = n().c.d.a(null, null, UriNavigator::class)

    fun getTracker(): Any? = tracker

    override fun n(): sv.a_2 = op.a_2.F()
}
