package cache

import app.menu.CacheStorage

/**
 * The [CacheStorage] the dev tools module binds.
 */
class CacheStorageImpl : CacheStorage
