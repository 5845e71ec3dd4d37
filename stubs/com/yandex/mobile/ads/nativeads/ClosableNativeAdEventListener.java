// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

/** A native ad listener that is also told when the user closes the ad. */
public interface ClosableNativeAdEventListener extends NativeAdEventListener {
    void closeNativeAd();
}
