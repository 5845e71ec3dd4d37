/*
 * Forwards an ad SDK's event callbacks to BannerTracker. Every event reports the "AdSDK" source
 * label along with the model's externalId and redirectUrl.
 */
package ad.banner

import android.content.Context
import android.net.Uri
import app.analytics2.BannerTracker
import ru.x5.media.ad.AdEventListener
import ru.x5.media.ad.AdModel

internal class AdSdkEventTracker(
    private val tracker: BannerTracker,
    private val adModel: AdModel,
    private val context: Context,
) : AdEventListener {
    override fun onClicked(url: String) {
        tracker.trackBannerClick("AdSDK", adModel.externalId, adModel.redirectUrl)
        // A new holder is created on each click, so the processor is fetched from Koin per click.
        // The URL opened is the callback argument, not the model's redirectUrl.
        BrowserLauncherHolder().launcher.process(context, Uri.parse(url))
    }

    override fun onImpression() {
        tracker.trackImpression("AdSDK", adModel.externalId, adModel.redirectUrl)
    }

    override fun onRender() {
        tracker.trackRender("AdSDK", adModel.externalId, adModel.redirectUrl)
    }

    override fun onTechImpression() {
        tracker.trackTechImpression("AdSDK", adModel.externalId, adModel.redirectUrl)
    }
}
