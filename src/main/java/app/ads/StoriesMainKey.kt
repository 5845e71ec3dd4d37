/*
 * Exposes only the production key to MenuKey callers, "stories_main" by default.
 */
package app.ads

import app.menu.MenuKey

class StoriesMainKey(
    private val devKey: String = "stories_main_dev",
    private val prodKey: String = "stories_main"
) : MenuKey {

    override fun productionKey(): String {
        return prodKey
    }
}
