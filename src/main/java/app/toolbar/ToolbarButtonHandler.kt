/*
 * Decides whether a special toolbar button is shown, and records in the preference store, keyed by
 * the button's id, when it has been applied.
 */
package app.toolbar

import app.buttons.ButtonHandler
import app.config2.isActiveNow
import app.config2.SpecButtonsItem
import app.preferences.PreferenceStore

class ToolbarButtonHandler(
    private val appPreferencesManager: PreferenceStore,
) : ButtonHandler {

    /**
     * A button is visible only when both hold: the store does not report it as enabled, and
     * isActiveNow returns true.
     */
    override fun isButtonVisible(btn: SpecButtonsItem): Boolean =
        !appPreferencesManager.isSpecButtonEnabled(btn.id) && btn.isActiveNow()

    override fun applyButton(btn: SpecButtonsItem) {
        appPreferencesManager.setSpecButtonShown(btn.id)
    }
}
