/*
 * Decides whether a tooltip may appear, using stored shown flags and the remote tooltip config.
 */
package app.tooltip

import app.ads.TipType
import app.ads.TooltipConfig
import app.core3.isTrue
import app.preferences.PreferenceStore

class TooltipPreferences(
    private val appPreferencesManager: PreferenceStore,
    private val tooltipConfig: TooltipConfig,
) {
    /**
     * Both conditions must hold: the key is not yet recorded as shown, and the config enables this
     * tip type.
     */
    fun shouldShow(tooltipKey: TipType) =
        !appPreferencesManager.isTooltipShown(tooltipKey.key) &&
            tooltipConfig.tooltips[tooltipKey].isTrue()

    /**
     * Stores the flag that shouldShow checks through isTooltipShown.
     */
    fun markShown(tooltipKey: TipType) {
        appPreferencesManager.setTooltipShown(tooltipKey.key)
    }
}
