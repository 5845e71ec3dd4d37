// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.common;

/** Data of a counted ad impression. */
public interface ImpressionData {
}
