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
}

/** The name the store, its state and the screen use. */
typealias DevToolsRcItem = DevToolsRCItem
