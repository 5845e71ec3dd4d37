/*
 * Each instance fetches AuthAnalytics from Koin's container when it is constructed.
 */
package app.comments3

import app.analytics2.AuthAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TrackerProvider : KoinComponent {

    val tracker: AuthAnalytics = get()
}
