/*
 * Adapts a plain close callback to the Yandex closable native ad listener. Only closeNativeAd does
 * anything, by invoking the callback; click, leave, return and impression events are ignored.
 */
package ad.banner

import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener

fun createCloseListener(closeNativeAd: () -> Unit): ClosableNativeAdEventListener =
    object : ClosableNativeAdEventListener {
        override fun closeNativeAd() = closeNativeAd.invoke()

        override fun onAdClicked() {}

        override fun onLeftApplication() {}

        override fun onReturnedToApplication() {}

        override fun onImpression(impressionData: ImpressionData?) {}
    }
