package app.article3

/**
 * Represents a single item in the table of contents.
 * @param headerId The identifier of the header.
 * @param level The level of the header.
 * @param title The display title of the header.
 */
data class TableOfContentsItem(
    val headerId: String,
    val level: Int,
    val title: String,
)
