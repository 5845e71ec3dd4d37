package app.comments3

import app.analytics2.UriNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * KoinComponent lets code outside composition resolve the UriNavigator through get().
 */
class TrackerHolder : KoinComponent {
    val tracker: UriNavigator = get()
}
