package app.markup.config

/**
 * Configuration for header markup elements.
 */
class HeaderViewConfig(
    val height: Float = 8f,
    val width: Float = 8f
)
