package app.preview

import app.analytics2.AuthAnalytics

class TrackerProvider : org.koin.core.component.KoinComponent {
    /**
     * This is resolved once per instance, during construction, through getKoin() with
     * AuthAnalytics::class.
     */
    private val tracker: Any? = getKoin().get<Any?>(AuthAnalytics::class, null, null)

    fun getTracker(): Any? = tracker

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()
}
