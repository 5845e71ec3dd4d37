package app.menu

/**
 * The store ConfigRepository keeps remote-config values in (ConfigStore, DiModule; CacheStorageImpl,
 * the dev tools module).
 */
interface CacheStorage
