/*
 * Builds the recipes block configuration by querying the reader for each block type's key. Only
 * types that have a stored entry go into the map, and the result is logged.
 */
package app.config.loaders

import android.util.Log
import app.ads.RecipesBlockConfig
import app.ads.RecipesBlockParams
import app.ads.RecipesBlockType
import app.menu.ConfigReader
import sylanex.dto.RecipesUIBlock

object RecipesBlockConfigLoader {
    fun readRecipesBlockConfig(reader: ConfigReader): RecipesBlockConfig {
        val pairs = mutableListOf<Pair<RecipesBlockType, RecipesBlockParams>>()

        RecipesBlockType.getAllBlocks().forEach { type ->
            reader.getValue<RecipesUIBlock>(type.key)?.let { dto ->
                pairs += Pair(
                    type,
                    RecipesBlockParams(
                        blockType = dto.type,
                        title = dto.title,
                        uiBlockParams = dto.params
                    )
                )
            }
        }

        return RecipesBlockConfig(pairs.toMap())
            .also { Log.d("RecipesBlockConfig", "Loaded: $it") }
    }
}
