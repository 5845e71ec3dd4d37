/*
 * Answers ad toggles for each slot from a slot-to-flag map, where a slot missing from the map
 * falls back to a fixed default set in each method.
 */
package app.ads

import app.ads.AdSlot.ADVERTISING
import app.ads.AdSlot.DISCOUNT_LARGE_AD_SDK
import app.ads.AdSlot.LARGE_NATIVE
import app.ads.AdSlot.SLIDER_NATIVE
import app.ads.AdSlot.SMALL_NATIVE

data class AdConfig(private val configs: Map<AdSlot, Boolean>) {

    fun isAdvertisingEnabled(): Boolean = configs[ADVERTISING] ?: false

    /**
     * Not gated by ADVERTISING, so this reads true even for the empty default map.
     */
    fun isDiscountLargeAdSdkEnabled(): Boolean = configs[DISCOUNT_LARGE_AD_SDK] ?: true

    /**
     * The native slots need the advertising master switch on, so an empty map gives false here.
     */
    fun isLargeNativeEnabled(): Boolean = isAdvertisingEnabled() && (configs[LARGE_NATIVE] ?: true)

    fun isSliderNativeEnabled(): Boolean = isAdvertisingEnabled() && (configs[SLIDER_NATIVE] ?: true)

    fun isSmallNativeEnabled(): Boolean = isAdvertisingEnabled() && (configs[SMALL_NATIVE] ?: true)

    companion object {

        // Shared instance with no explicit configs
        private val DEFAULT = AdConfig(emptyMap())

        fun getDefault(): AdConfig = DEFAULT
    }
}
