package app.config2

/**
 * The authorization section of the remote config (AuthDTO.active).
 */
class AuthConfig(
    val active: Boolean,
)
