/*
 * Reads the UX feedback flag by its key, treating a missing entry as inactive, and logs the
 * result.
 */
package app.config.loaders

import android.util.Log
import app.ads.UxFeedbackConfig
import app.ads.UxFeedbackKey
import app.menu.ConfigReader
import sylanex.dto.IsActive

object UxFeedbackConfigLoader {
    fun readUxFeedbackConfig(reader: ConfigReader): UxFeedbackConfig {
        return UxFeedbackConfig(
            reader.getValue<IsActive>(UxFeedbackKey().key)?.isActive ?: false
        ).also { Log.d("UxFeedbackConfig", "Loaded: $it") }
    }
}
