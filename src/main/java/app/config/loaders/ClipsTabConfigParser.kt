/*
 * Reads the vertical video tab's on/off flag under VerticalVideoTabKey, treating a null from the
 * reader as enabled, then wraps and logs it as the clips tab config.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.ClipsTabConfig
import app.ads.VerticalVideoTabKey
import sylanex.dto.IsActive

object ClipsTabConfigParser {
    fun parseClipsTabConfig(reader: ConfigReader): ClipsTabConfig {
        val config = ClipsTabConfig(
            reader.getValue<IsActive>(
                VerticalVideoTabKey().key,
                IsActive.serializer()
            )?.isActive ?: true
        )
        Log.d("ClipsTabConfig", "Loaded: $config")
        return config
    }
}
