package app.config2

/**
 * The streams section of the remote config (StreamsDTO.active).
 */
class Streams(
    val active: Boolean,
)
