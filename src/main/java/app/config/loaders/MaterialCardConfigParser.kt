/*
 * Reads material card settings: author block and subtitle flags, both hidden when the reader
 * returns null, plus the label style. The label DTO's type string picks the content tag, and an
 * unknown string or a null DTO both fall back to MATERIAL.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.MaterialCardConfig
import app.ads.CardBlockType
import app.ads.ContentTagType
import sylanex.dto.IsActive
import sylanex.dto.LabelType as LabelTypeDto
import java.util.Locale

object MaterialCardConfigParser {
    fun parseMaterialCardConfig(reader: ConfigReader): MaterialCardConfig {
        // Label matching is exact on the raw string: only "tag" selects TAG, while "Tag" or "TAG"
        // reach the else branch and give MATERIAL.
        val config = MaterialCardConfig(
            authorBlock = reader.getValue<IsActive>(
                CardBlockType.AUTHOR_BLOCK.key,
                IsActive.serializer()
            )?.isActive ?: false,
            subtitle = reader.getValue<IsActive>(
                CardBlockType.SUBTITLE.key,
                IsActive.serializer()
            )?.isActive ?: false,
            labelType = reader.getValue<LabelTypeDto>(
                CardBlockType.LABEL_TYPE.key,
                LabelTypeDto.serializer()
            )?.let { dto ->
                when (dto.type) {
                    "material".lowercase(Locale.ROOT) -> ContentTagType.MATERIAL
                    "tag".lowercase(Locale.ROOT) -> ContentTagType.TAG
                    else -> ContentTagType.MATERIAL
                }
            } ?: ContentTagType.MATERIAL
        )
        Log.d("MaterialCardConfig", "Loaded: $config")
        return config
    }
}
