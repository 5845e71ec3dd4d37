/*
 * Reads the ingredients button's on/off flag under the ProdDevKeys key, treating a null from the
 * reader as enabled, then wraps, logs and returns the value.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.IngredientsButtonConfig
import app.ads.ProdDevKeys
import sylanex.dto.IsActive

object IngredientsButtonConfigParser {
    fun parseIngredientsButtonConfig(reader: ConfigReader): IngredientsButtonConfig {
        val config = IngredientsButtonConfig(
            reader.getValue<IsActive>(
                ProdDevKeys().key,
                IsActive.serializer()
            )?.isActive ?: true
        )
        Log.d("IngredientsButtonConfig", "Loaded: $config")
        return config
    }
}
