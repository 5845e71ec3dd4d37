package app.toolbar

import app.buttons.ButtonHandler
import app.config2.BannerUtils
import app.config2.SpecButtonsItem
import app.preferences.PreferenceStore

class ToolbarButtonHandler(
    private val appPreferencesManager: PreferenceStore,
) : ButtonHandler {

    /**
     * Shown only while its id is unmarked and BannerUtils reports it active; applyButton marks the
     * id, so the next check hides it.
     */
    override fun isButtonVisible(btn: SpecButtonsItem): Boolean =
        !appPreferencesManager.isButtonMarked(btn.id) && BannerUtils.isActiveNow(btn)

    override fun applyButton(btn: SpecButtonsItem) {
        appPreferencesManager.markButton(btn.id)
    }
}
