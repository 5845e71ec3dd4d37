/*
 * Holds one override row: its key, override value and enabled flag.
 */
package app.remoteconfig.overrides

data class RemoteConfigOverrideEntity(
    val configKey: String,
    val overrideValue: String,
    val isEnabled: Boolean,
)
