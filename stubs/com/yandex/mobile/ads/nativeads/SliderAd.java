// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

import java.util.List;

/** A loaded slider of native ads. No instance is ever made here, since no ad loads. */
public interface SliderAd {
    List<NativeAd> getNativeAds();

    void bindSliderAd(NativeAdViewBinder binder) throws NativeAdException;
}
