/*
 * Holds the eight menu settings with defaults of environment 0, PROD checkout and every flag off,
 * so DevMenuEntity() yields that baseline.
 */
package app.devmenu

data class DevMenuEntity(
    val environment: Int = 0,
    val checkoutEnvironment: CheckoutEnvironment = CheckoutEnvironment.PROD,
    val logAnalyticsEnabled: Boolean = false,
    val releaseAdsEnabled: Boolean = false,
    val preprodEnvironmentEnabled: Boolean = false,
    val vkomposeHighlight: Boolean = false,
    val vkomposeLogger: Boolean = false,
    val vkomposeTags: Boolean = false
)
