/*
 * Flattens a caption document to one line from top-level paragraphs only, keeping trimmed text
 * pieces and space-joined link text and dropping other children.
 */
package markup

/**
 * Collects flat text content from a [Markup.MarkupDocument].
 */
fun Markup.MarkupDocument.joinCaptionText(): String {
    // For example, text " Hi " plus a link of "a" and "b" gives "Hi\na b", then "Hi a b".
    return children
        .filterIsInstance<Markup.MarkupParagraph>()
        .map { paragraph ->
            paragraph.children
                .mapNotNull { child ->
                    when (child) {
                        is Markup.MarkupText -> child.content.trim().toString()
                        is Markup.MarkupLink -> child.children.joinToString(" ") { it.content }
                        else -> null
                    }
                }
        }
        .flatten()
        .joinToString("\n")
        .replace("\n", " ")
}
