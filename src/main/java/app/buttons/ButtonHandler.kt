package app.buttons

import app.config2.SpecButtonsItem

/**
 * Decides whether a spec button is shown and records its use (ToolbarButtonHandler).
 */
interface ButtonHandler {
    fun isButtonVisible(btn: SpecButtonsItem): Boolean

    fun applyButton(btn: SpecButtonsItem)
}
