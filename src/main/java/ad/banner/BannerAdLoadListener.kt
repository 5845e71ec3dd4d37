/*
 * Reacts to the result of one native ad load by choosing between two prepared banner layouts and
 * reporting the outcome upward through callbacks. On failure it reveals the stub frame in both
 * layouts and sends the error description, slot and code to analytics. On success it parses the
 * ad's info string as AdFoxInfo and picks the AdFox layout when adType equals "adfox" in any
 * letter case. It then binds the ad through createAdViewBinder and hides that layout's stub. A
 * NativeAdException thrown while binding switches back to the error state.
 */
package ad.banner

import advertisement.R
import app.analytics2.ScreenEventSink
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

import kotlinx.serialization.json.Json
import ui.externallink.ExternalLinkHandler

/**
 * Listener для загрузки баннерной рекламы.
 */
internal class BannerAdLoadListener(
    private val isAdFoxChange: (Boolean) -> Unit,
    private val onErrorChange: (Boolean) -> Unit,
    private val foodBannerView: View,
    private val adFoxBannerView: View,
    private val externalLinkHandler: ExternalLinkHandler,
    private val onWarningTextChange: (String) -> Unit,
    private val analytics: ScreenEventSink,
    private val position: AdSlot,
    private val onClose: () -> Unit,
) : NativeAdLoadListener {

    /**
     * Both stubs are shown because a failed load gives no ad info to pick a layout from. The
     * lookups are null-safe in case a layout lacks R.id.stub.
     */
    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        onErrorChange.invoke(true)

        val errorBannerView = adFoxBannerView.findViewById<FrameLayout>(R.id.stub)
        errorBannerView?.visibility = View.VISIBLE

        val errorView = foodBannerView.findViewById<FrameLayout>(R.id.stub)
        errorView?.visibility = View.VISIBLE

        analytics.trackEvent(adRequestError.description, position.toString(), adRequestError.code)
    }

    override fun onAdLoaded(ad: NativeAd) {
        // ignoreUnknownKeys lets the info JSON hold fields that AdFoxInfo does not declare. A new
        // Json instance is built on every load.
        val json = Json { ignoreUnknownKeys = true }
        val adFoxInfo = ad.info?.let {
            // Any parse failure, including malformed JSON, yields a null adFoxInfo. The load then
            // goes to the food layout instead of failing.
            try {
                json.decodeFromString(AdFoxInfo.serializer(), it)
            } catch (e: Throwable) {
                null
            }
        }

        // Example: info {"adType":"AdFox"} gives true. A missing info string, unparsable info or
        // adType "media" gives false.
        val isAdFoxBanner = adFoxInfo?.adType?.equals("adfox", ignoreCase = true) == true
        isAdFoxChange.invoke(isAdFoxBanner)
        // The error state is cleared before binding. If binding then throws, the catch block sets
        // it back to true.
        onErrorChange.invoke(false)

        val viewBinder = createAdViewBinder(
            isAdFoxBanner,
            foodBannerView,
            adFoxBannerView,
            adFoxInfo,
            externalLinkHandler,
            ad.adType,
        )
        // Unlike the failure path, this lookup is not null-safe. The chosen layout must contain
        // R.id.stub or the assignment to a non-null FrameLayout throws.
        val errorBannerView: FrameLayout = if (isAdFoxBanner) {
            adFoxBannerView.findViewById(R.id.stub)
        } else {
            foodBannerView.findViewById(R.id.stub)
        }

        try {
            // The close listener is attached before bindNativeAd. Its callback forwards to
            // onClose.
            ad.setNativeAdEventListener(
                nativeAdEventListener {
                    onClose.invoke()
                }
            )
            ad.bindNativeAd(viewBinder.build())

            // The stub is hidden only after bindNativeAd returns without throwing.
            errorBannerView.visibility = View.GONE

            if (isAdFoxBanner) {
                adFoxBannerView.findViewById<ImageView>(R.id.feedback).setImageResource(R.drawable.ic_feedback)
                // The AdFox warning comes from the parsed info. A null adFoxInfo or warning
                // becomes an empty string.
                onWarningTextChange.invoke(adFoxInfo?.warning.orEmpty())
            } else {
                foodBannerView.findViewById<View>(R.id.icon).visibility = View.VISIBLE
                foodBannerView.findViewById<ImageView>(R.id.feedback).setImageResource(R.drawable.ic_feedback)
                // The no-image stub is shown only when the ad has no image, and hidden otherwise.
                if (ad.getAdAssets().getImage()?.bitmap == null) {
                    foodBannerView.findViewById<View>(R.id.no_image_stub).visibility = View.VISIBLE
                } else {
                    foodBannerView.findViewById<View>(R.id.no_image_stub).visibility = View.GONE
                }
                // The layout's own warning view is hidden, and the SDK warning text is passed up
                // through onWarningTextChange instead, empty when absent.
                foodBannerView.findViewById<View>(R.id.warning).visibility = View.GONE
                onWarningTextChange.invoke(ad.getAdAssets().getWarning().orEmpty())
            }
        } catch (e: NativeAdException) {
            // Only NativeAdException is caught here. It is reported with trackAction, while load
            // failures above use trackEvent.
            onErrorChange.invoke(true)
            errorBannerView.visibility = View.VISIBLE
            analytics.trackAction(e.message.orEmpty(), position.toString())
        }
    }
}
