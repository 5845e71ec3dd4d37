/*
 * Carries the same eight settings as DevMenuEntity but declares no defaults, so every value must
 * be passed explicitly.
 */
package app.devmenu

data class DevMenuDTO(
    val environment: Int,
    val checkoutEnvironment: CheckoutEnvironment,
    val logAnalyticsEnabled: Boolean,
    val releaseAdsEnabled: Boolean,
    val preprodEnvironmentEnabled: Boolean,
    val vkomposeHighlight: Boolean,
    val vkomposeLogger: Boolean,
    val vkomposeTags: Boolean
)
