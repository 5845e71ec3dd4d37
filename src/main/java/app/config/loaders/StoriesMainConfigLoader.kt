/*
 * Reads the single stories-main flag and logs it, treating a missing entry as inactive.
 */
package app.config.loaders

import android.util.Log
import app.ads.StoriesMainConfig
import app.ads.StoriesMainKey
import app.menu.ConfigReader
import sylanex.dto.IsActive

object StoriesMainConfigLoader {
    fun readStoriesMainConfig(reader: ConfigReader): StoriesMainConfig {
        return StoriesMainConfig(
            reader.getValue<IsActive>(StoriesMainKey().key)?.isActive ?: false,
        ).also { Log.d("StoriesMainConfig", "Loaded: $it") }
    }
}
