/*
 * Reads a single on/off flag for the article progress bar under the ArticleProgressbarKey key,
 * treating a null from the reader as shown, then wraps, logs and returns it.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.ArticleProgressBarConfig
import app.ads.ArticleProgressbarKey
import sylanex.dto.IsActive

object ArticleProgressConfigParser {
    fun parseArticleProgressConfig(reader: ConfigReader): ArticleProgressBarConfig {
        val config = ArticleProgressBarConfig(
            reader.getValue<IsActive>(
                ArticleProgressbarKey().key,
                IsActive.serializer()
            )?.isActive ?: true
        )
        Log.d("ArticleProgressConfig", "Loaded: $config")
        return config
    }
}
