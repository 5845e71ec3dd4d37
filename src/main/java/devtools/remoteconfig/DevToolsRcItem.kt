package devtools.remoteconfig

data class DevToolsRCItem(
    val key: String,
    val value: String,
    val overrideValue: String?,
    val isOverrideEnabled: Boolean,
) {
    /**
     * True whenever an override value exists, even when isOverrideEnabled is false.
     */
    val hasOverride: Boolean get() = overrideValue != null
    val isBoolean: Boolean get() = value.equals("true", ignoreCase = true) || value.equals("false", ignoreCase = true)
    val booleanValue: Boolean get() = isOverrideEnabled
}

/** The name the store, its state and the screen use. */
typealias DevToolsRcItem = DevToolsRCItem
