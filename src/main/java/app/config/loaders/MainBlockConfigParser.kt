/*
 * Maps every main-screen block type to its remote params, copying type, title and params from each
 * MainUIBlock DTO.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.MainBlockType
import app.ads.MainBlockParams
import app.ads.MainBlockConfig
import sylanex.dto.MainUIBlock

object MainBlockConfigParser {
    fun parseMainBlockConfig(reader: ConfigReader): MainBlockConfig {
        val config = MainBlockConfig(
            blocks = MainBlockType.getAllBlocks().mapNotNull {
                // A type whose key yields null is left out of the map entirely, so callers must
                // handle missing entries rather than expecting one per type.
                reader.getValue<MainUIBlock>(it.key, MainUIBlock.serializer())?.let { dto ->
                    it to MainBlockParams(
                        blockType = dto.type,
                        title = dto.title,
                        uiBlockParams = dto.params
                    )
                }
            }.toMap()
        )
        Log.d("MainBlockConfig", "Loaded: $config")
        return config
    }
}
