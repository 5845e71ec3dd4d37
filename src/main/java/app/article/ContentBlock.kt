/*
 * Sealed set of content blocks: a URL part, a bare id, or an id with a title.
 */
package app.article

sealed class ContentBlock {
    class UrlBlock(val urlPart: String) : ContentBlock()

    class IdBlock(val id: Int) : ContentBlock()

    class TitledBlock(val id: Int, val title: String) : ContentBlock()
}
