package app.config

import app.config2.AppConfig
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the app's remote configuration. config is null until a configuration has been loaded;
 * readers then fall back to their defaults.
 */
interface ConfigRepository {
    val config: StateFlow<AppConfig?>
}
