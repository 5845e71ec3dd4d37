/*
 * Turns every slot from AdSlot.getAllSlots into an on/off map entry, switching off any slot whose
 * key yields null, then logs and returns the config.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.AdConfig
import app.ads.AdSlot
import sylanex.dto.IsActive

object AdConfigParser {
    fun parseAdConfig(reader: ConfigReader): AdConfig {
        val config = AdConfig(
            AdSlot.getAllSlots().associateWith { slot ->
                reader.getValue<IsActive>(slot.key, IsActive.serializer())?.isActive ?: false
            }
        )
        Log.d("AdConfig", "Loaded: $config")
        return config
    }
}
