/*
 * Caches the most recently loaded single ads and carousel ads in two separate concurrent maps.
 * Both maps use the same string key built from the request configuration. A put for an existing
 * key overwrites the old entry, and a get returns null when nothing is stored under that key.
 */
package ru.x5.media.domain.ad

import java.util.concurrent.ConcurrentHashMap
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.AdRequestConfiguration
import ru.x5.media.ad.CarouselAdModel

class LoadedAdCache {
    private val singleAds = ConcurrentHashMap<String, AdModel>()
    private val carouselAds = ConcurrentHashMap<String, CarouselAdModel>()

    fun getSingleAd(configuration: AdRequestConfiguration): AdModel? =
        singleAds[configuration.buildKey()]

    fun getCarouselAd(configuration: AdRequestConfiguration): CarouselAdModel? =
        carouselAds[configuration.buildKey()]

    fun putSingleAd(configuration: AdRequestConfiguration, ad: AdModel) {
        singleAds[configuration.buildKey()] = ad
    }

    fun putCarouselAd(configuration: AdRequestConfiguration, carousel: CarouselAdModel) {
        carouselAds[configuration.buildKey()] = carousel
    }

    private companion object {
        /**
         * The key is slotId|screenName. When the target context has parameters, their sorted
         * key=value pairs are appended. For example, slot s1, screen main and params {b=2, a=1}
         * give "s1|main|a=1,b=2".
         */
        fun AdRequestConfiguration.buildKey(): String {
            val params = targetContext?.toMetaParams().orEmpty()
            if (params.isEmpty()) {
                return "$slotId|$screenName"
            }
            // Sorting by key makes the result independent of map iteration order, so equal
            // contexts map to the same cache entry.
            val context = params.entries
                .sortedBy { it.key }
                .joinToString(separator = ",") { (key, value) -> "$key=$value" }
            return "$slotId|$screenName|$context"
        }
    }
}
