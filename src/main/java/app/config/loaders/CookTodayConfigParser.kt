/*
 * Builds the "cook today" list from up to six quick-filter entries, read in the fixed order FIRST
 * through SIXTH and mapped from DTOs to CookTodayItem. The list is made immutable, logged and
 * returned.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.CookTodayItem
import app.ads.RecipesQuickFilter
import app.ads.CookTodayConfig
import kotlinx.collections.immutable.toImmutableList
import sylanex.dto.CookTodayItemDto

object CookTodayConfigParser {
    fun parseCookTodayConfig(reader: ConfigReader): CookTodayConfig {
        val items = mutableListOf<CookTodayItem>()

        // Absent entries are skipped, not padded, so list positions shift: with SECOND null,
        // THIRD's item lands at index 1.
        parseCookTodayItem(reader, RecipesQuickFilter.FIRST)?.let { items.add(it) }
        parseCookTodayItem(reader, RecipesQuickFilter.SECOND)?.let { items.add(it) }
        parseCookTodayItem(reader, RecipesQuickFilter.THIRD)?.let { items.add(it) }
        parseCookTodayItem(reader, RecipesQuickFilter.FOURTH)?.let { items.add(it) }
        parseCookTodayItem(reader, RecipesQuickFilter.FIFTH)?.let { items.add(it) }
        parseCookTodayItem(reader, RecipesQuickFilter.SIXTH)?.let { items.add(it) }

        val config = CookTodayConfig(items.toImmutableList())
        Log.d("CookTodayConfig", "Loaded: $config")
        return config
    }

    /**
     * Returns null when the reader has nothing for this filter's key; otherwise copies image, tag
     * and title into the item.
     */
    private fun parseCookTodayItem(
        reader: ConfigReader,
        filter: RecipesQuickFilter
    ): CookTodayItem? {
        return reader.getValue<CookTodayItemDto>(
            filter.key,
            CookTodayItemDto.serializer()
        )?.let { dto ->
            CookTodayItem(
                image = dto.image,
                tag = dto.tag,
                title = dto.title
            )
        }
    }
}
