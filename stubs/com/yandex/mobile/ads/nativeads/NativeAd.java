// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

/** A loaded native ad. No instance is ever made here, since no ad loads. */
public interface NativeAd {
    String getInfo();

    NativeAdType getAdType();

    NativeAdAssets getAdAssets();

    void setNativeAdEventListener(NativeAdEventListener listener);

    void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException;
}
