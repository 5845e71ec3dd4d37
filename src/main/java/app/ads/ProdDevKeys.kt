/*
 * An AppKey whose production key and separate development key both have defaults.
 */
package app.ads

import app.menu.AppKey

class ProdDevKeys(
    override val prodKey: String = "video_ingredients",
    val devKey: String = "video_ingredients_dev"
) : AppKey
