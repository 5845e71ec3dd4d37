/*
 * Returns "favorites_folders" as the production key unless another is passed, and devKey is
 * public.
 */
package app.ads

import app.menu.MenuKey

class FavoritesFoldersKey(
    private val prodKey: String = "favorites_folders",
    val devKey: String = "favorites_folders_dev"
) : MenuKey{

    override fun productionKey(): String {
        return prodKey
    }
}
