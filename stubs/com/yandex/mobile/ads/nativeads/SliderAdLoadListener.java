// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

/** Told the result of a slider ad request. */
public interface SliderAdLoadListener {
    void onSliderAdLoaded(SliderAd sliderAd);

    void onSliderAdFailedToLoad(AdRequestError error);
}
