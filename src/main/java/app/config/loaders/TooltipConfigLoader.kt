/*
 * Maps each tip type to an active flag read by its key, with a default of false, so the map holds
 * every type.
 */
package app.config.loaders

import android.util.Log
import app.ads.TipType
import app.ads.TooltipConfig
import app.menu.ConfigReader
import sylanex.dto.IsActive

object TooltipConfigLoader {
    fun readTooltipConfig(reader: ConfigReader): TooltipConfig {
        return TooltipConfig(
            TipType.getAllTypes().associateWith { type ->
                reader.getValue<IsActive>(type.key)?.isActive ?: false
            }
        ).also { Log.d("TooltipConfig", "Loaded: $it") }
    }
}
