package app.search

import app.article.ContentBlock

/** A filter value from a link or tag whose option is not loaded yet: a tag id or a tag name. */
sealed class FilterValue {
    data class IdValue(val id: Int) : FilterValue()

    data class TextValue(val text: String?) : FilterValue()

    companion object {
        fun fromBlock(block: ContentBlock): FilterValue = when (block) {
            is ContentBlock.IdBlock -> IdValue(block.id)
            is ContentBlock.TitledBlock -> IdValue(block.id)
            is ContentBlock.UrlBlock -> TextValue(block.urlPart)
        }
    }
}
