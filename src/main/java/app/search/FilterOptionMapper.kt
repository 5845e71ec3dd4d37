package app.search

import content.requests.TitledItem

/** Turns an item picked in a list picker (a tag, a product) into a filter option. */
object FilterOptionMapper {
    fun map(item: TitledItem): FilterOption = FilterOption(item.id.toString(), item.title, true)
}
