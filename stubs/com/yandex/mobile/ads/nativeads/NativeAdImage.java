// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

import android.graphics.Bitmap;

/** An image asset of a native ad. */
public interface NativeAdImage {
    Bitmap getBitmap();
}
