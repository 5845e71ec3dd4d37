/*
 * Reports the production key through MenuKey, "ux_feedback" by default.
 */
package app.ads

import app.menu.MenuKey

class UxFeedbackKey(
    private val prodKey: String = "ux_feedback",
    private val devKey: String = "ux_feedback_dev"
) : MenuKey {

    override fun productionKey(): String {
        return prodKey
    }
}
