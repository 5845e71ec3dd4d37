package devtools.remoteconfig

/**
 * Which config source a dev-tools remote-config event or state refers to: the Sylanex
 * (Varioqub) experiments or the remote config.
 */
enum class ConfigType {
    SYLANEX,
    REMOTE_CONFIG,
}
