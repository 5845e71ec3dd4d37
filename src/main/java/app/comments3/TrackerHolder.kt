package app.comments3

import app.analytics2.AuthAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * KoinComponent lets code outside composition resolve the AuthAnalytics through get().
 */
class TrackerHolder : KoinComponent {
    val tracker: AuthAnalytics = get()
}
