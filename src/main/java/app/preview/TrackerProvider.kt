package app.preview

import app.analytics2.UriNavigator

class TrackerProvider : org.koin.core.component.KoinComponent {
    /**
     * This is resolved once per instance, during construction, through getKoin() with
     * UriNavigator::class.
     */
    private val tracker: Any? = getKoin().get<Any?>(UriNavigator::class, null, null)

    fun getTracker(): Any? = tracker

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()
}
