package app.menu

/**
 * The remote-config value store DiModule shares as a single, bound as [CacheStorage].
 */
class ConfigStore : CacheStorage
