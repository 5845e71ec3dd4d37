/*
 * Holds an override string and an enabled flag; it has no @Serializable annotation.
 */
package sylanex.dto

data class SylanexOverride(
    val overrideValue: String,
    val isEnabled: Boolean
)
