/*
 * Models an ad slot as empty, loaded with a native ad, or unavailable.
 */
package advertisement.model

import com.yandex.mobile.ads.nativeads.NativeAd

sealed interface AdState {
    object Empty : AdState
    class Loaded(val nativeAd: NativeAd) : AdState
    object Unavailable : AdState
}
