// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

import android.os.Handler;
import android.os.Looper;
import com.yandex.mobile.ads.common.AdRequestError;

/** Answers every request with no ad, on the main thread, as an ad SDK reports its results. */
final class NoFill {
    private static final String DESCRIPTION = "No ad: the ad service is not available in this build";

    private NoFill() {
    }

    static void report(NativeAdLoadListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(
            () -> listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, DESCRIPTION)));
    }

    static void report(SliderAdLoadListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(
            () -> listener.onSliderAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, DESCRIPTION)));
    }
}
