package app.markup.config

/**
 * Configuration for header markup elements.
 */
class HeaderViewConfig(
    val top: Float = 8f,
    val bottom: Float = 8f
)
