// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

/** The assets of a native ad. */
public interface NativeAdAssets {
    NativeAdImage getImage();

    String getWarning();
}
