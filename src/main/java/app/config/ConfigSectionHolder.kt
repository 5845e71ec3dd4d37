package app.config

import app.ads.ReadMoreBlockConfig

// Обертка для удобного доступа к параметрам блоков.
class ConfigSectionHolder(private val config: ReadMoreBlockConfig) {
    /**
     * Custom getters read the wrapped config on every access instead of caching it.
     */
    val primaryItem get() = config.articles
    val secondaryItem get() = config.recipes
}
