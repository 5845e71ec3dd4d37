/*
 * Looks up a key in the Varioqub SDK and returns its raw string, or null when the SDK returns no
 * entry.
 */
package app.menu

import com.yandex.varioqub.config.Varioqub
import sylanex.SylanexOverrideDao as ConfigDao

class ConfigRepository(
    private val dao: ConfigDao,
    private val cacheStorage: CacheStorage
) {

    fun readValue(key: String): String? {
        val value = Varioqub.getValue(key)
        return value?.value
    }
}
