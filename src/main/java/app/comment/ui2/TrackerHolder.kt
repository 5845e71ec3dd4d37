/*
 * Resolves AuthAnalytics from Koin at construction and exposes it as tracker.
 */
package app.comment.ui2

import app.analytics2.AuthAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class TrackerHolder : KoinComponent {
    val tracker: AuthAnalytics = get()
}
