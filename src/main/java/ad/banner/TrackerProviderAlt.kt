/*
 * Performs the same lookup as TrackerProvider: a BannerTracker resolved from Koin at construction.
 */
package ad.banner

import app.analytics2.BannerTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class TrackerProviderAlt : KoinComponent {

    val tracker: BannerTracker = get()
}
