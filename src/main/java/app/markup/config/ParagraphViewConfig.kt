package app.markup.config

/**
 * Configuration for paragraph markup elements.
 */
class ParagraphViewConfig(
    val maxLines: Int = Int.MAX_VALUE,
    val spacing: Float = 8f,
    val indented: Boolean = false
)
