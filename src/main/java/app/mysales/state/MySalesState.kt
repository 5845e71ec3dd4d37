/*
 * My-sales screen state: starts loading with no native ads; both ad slots have no default and must
 * be given.
 */
package app.mysales.state

import ad.banner.AdSlot
import com.yandex.mobile.ads.nativeads.NativeAd

data class MySalesState(
    val isLoading: Boolean = true,
    val isEmpty: Boolean = false,
    val isError: Boolean = false,
    val firstNativeAd: NativeAd? = null,
    val secondNativeAd: NativeAd? = null,
    val firstPosition: AdSlot,
    val secondPosition: AdSlot
)
