// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

/** Loads native ads; here every request ends in onAdFailedToLoad (no fill). */
public class NativeAdLoader {
    private volatile NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        NoFill.report(listener);
    }
}
