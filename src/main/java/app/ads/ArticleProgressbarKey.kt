/*
 * Gives MenuKey callers the production key, "article_progressbar" by default, while devKey stays a
 * public property.
 */
package app.ads

import app.menu.MenuKey

class ArticleProgressbarKey(
    val devKey: String = "article_progressbar_dev",
    private val prodKey: String = "article_progressbar"
) : MenuKey {

    override fun productionKey(): String {
        return prodKey
    }
}
