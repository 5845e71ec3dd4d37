/*
 * Holds a string override value and a flag saying whether it applies.
 */
package app.config2

data class RemoteConfigOverride(
    val overrideValue: String,
    val isEnabled: Boolean,
)
