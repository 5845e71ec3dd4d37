/*
 * Returns the production key, "vertical_video_tab" by default, and devKey is publicly readable.
 */
package app.ads

import app.menu.MenuKey

class VerticalVideoTabKey(
    val devKey: String = "vertical_video_tab_dev",
    private val prodKey: String = "vertical_video_tab"
) : MenuKey {

    override fun productionKey(): String {
        return prodKey
    }
}
