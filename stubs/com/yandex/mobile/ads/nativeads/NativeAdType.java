// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

/** The kind of a native ad. */
public enum NativeAdType {
    CONTENT,
    APP_INSTALL
}
