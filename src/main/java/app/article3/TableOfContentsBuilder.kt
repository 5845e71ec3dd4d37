package app.article3

import markup.Markup

/**
 * Builds a table of contents from the given markup document.
 *
 * @param document The parsed markup document tree
 * @return List of table of contents items with headerId, level, and extracted title
 */
internal fun buildTableOfContents(document: Markup.MarkupDocument): List<TableOfContentsItem> {
    val items = mutableListOf<TableOfContentsItem>()
    // Items come out in document order, depth-first, so their order matches the order of the
    // headers on screen.
    document.children.forEach { child ->
        collectHeaders(items, child)
    }
    // Empty when the document has no H2 headers.
    return items
}

/**
 * Recursively collects only H2 headers from the markup tree.
 *
 * @param items Mutable list to collect items into
 * @param markup The markup element to process
 */
private fun collectHeaders(
    items: MutableList<TableOfContentsItem>,
    markup: Markup,
) {
    // Only containers are descended into, so an H2 nested under any other node, including another
    // header, is skipped.
    when (markup) {
        is Markup.MarkupHeader -> {
            // Filter to only include H2 headers (level == 2)
            if (markup.level == 2) {
                // Each text piece gets a trailing space, then the result is trimmed. For example,
                // text "Intro" followed by a link with text "part" gives "Intro part".
                val titleBuilder = StringBuilder()
                markup.children.forEach { collectText(titleBuilder, it) }
                val title = titleBuilder.toString().trim()
                items.add(
                    TableOfContentsItem(
                        headerId = markup.headerId,
                        level = markup.level,
                        title = title,
                    ),
                )
            }
            // Nested children of headers are not processed
        }

        is Markup.MarkupContainer -> {
            markup.children.forEach { child ->
                collectHeaders(items, child)
            }
        }
        // Other markup types are ignored for table of contents
        else -> {}
    }
}

/**
 * Collects text content from a markup element.
 *
 * @param builder StringBuilder to append text to
 * @param markup The markup element to extract text from
 */
private fun collectText(
    builder: StringBuilder,
    markup: Markup,
) {
    // Only text and link nodes contribute, so text under any other node type is left out of the
    // title.
    when (markup) {
        is Markup.MarkupText -> builder.append(markup.content).append(" ")
        is Markup.MarkupLink -> markup.children.forEach { collectText(builder, it) }
        // Other markup types are ignored
        else -> {}
    }
}
