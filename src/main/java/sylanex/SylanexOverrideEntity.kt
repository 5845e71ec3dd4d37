package sylanex

/**
 * Row of sylanex_overrides: key = config_key, value = override_value, enabled = is_enabled (1 or 0).
 */
data class SylanexOverrideEntity(
    val key: String,
    val value: String,
    val enabled: Boolean,
)
