// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

/** Thrown when an ad cannot be bound to the views given. */
public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
