/*
 * Builds the read-more configuration from two entries, recipes and articles, each read by its
 * ReadMoreType key and then logged.
 */
package app.config.loaders

import android.util.Log
import app.ads.ReadMoreBlockConfig
import app.ads.ReadMoreBlockParams
import app.ads.ReadMoreType
import app.menu.ConfigReader
import app.menu.MenuCatalog
import sylanex.dto.ReadMoreUIBlock

object ReadMoreBlockConfigLoader {
    fun readReadMoreBlockConfig(reader: ConfigReader): ReadMoreBlockConfig {
        // A missing entry falls back to a built-in MenuCatalog block, so title is always
        // available.
        val dto =
            reader.getValue<ReadMoreUIBlock>(ReadMoreType.RECIPES.key)
                ?: MenuCatalog.ReadMoreLabels.INSTANCE.cookMore
        val recipes =
            ReadMoreBlockParams(dto.title, dto.params?.contentSource ?: "original_foodru")

        val dto1 =
            reader.getValue<ReadMoreUIBlock>(ReadMoreType.ARTICLES.key)
                ?: MenuCatalog.ReadMoreLabels.INSTANCE.readMore
        val articles =
            ReadMoreBlockParams(dto1.title, dto1.params?.contentSource ?: "original_foodru")

        return ReadMoreBlockConfig(
            recipes = recipes,
            articles = articles,
        ).also { Log.d("ReadMoreBlockConfig", "Loaded: $it") }
    }
}
