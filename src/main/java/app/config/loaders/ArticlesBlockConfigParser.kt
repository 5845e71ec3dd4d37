/*
 * Collects remote settings for every articles block type into a map keyed by that type, copying
 * each DTO's type, title and params into ArticlesBlockParams.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.ArticlesBlockType
import app.ads.ArticlesBlockParams
import app.ads.ArticlesBlockConfig
import sylanex.dto.ArticlesUIBlock

object ArticlesBlockConfigParser {
    fun parseArticlesBlockConfig(reader: ConfigReader): ArticlesBlockConfig {
        val config = ArticlesBlockConfig(
            blocks = ArticlesBlockType.getAllBlocks().mapNotNull {
                // Block types whose key yields null are dropped by mapNotNull, so they are absent
                // from the map rather than filled with defaults.
                reader.getValue<ArticlesUIBlock>(it.key, ArticlesUIBlock.serializer())
                    ?.let { dto ->
                        it to ArticlesBlockParams(
                            blockType = dto.type,
                            title = dto.title,
                            uiBlockParams = dto.params
                        )
                    }
            }.toMap()
        )
        Log.d("ArticlesBlockConfig", "Loaded: $config")
        return config
    }
}
