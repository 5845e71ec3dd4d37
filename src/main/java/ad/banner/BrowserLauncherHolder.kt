/*
 * Resolves the LinkProcessor from Koin once, when the holder is constructed.
 */
package ad.banner

import app.navigation2.LinkProcessor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class BrowserLauncherHolder : KoinComponent {

    val launcher: LinkProcessor = get()

}
