// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

/** Loads slider ads; here every request ends in onSliderAdFailedToLoad (no fill). */
public class SliderAdLoader {
    private volatile SliderAdLoadListener listener;

    public SliderAdLoader(Context context) {
    }

    public void setSliderAdLoadListener(SliderAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadSlider(NativeAdRequestConfiguration configuration) {
        NoFill.report(listener);
    }
}
