package app.search

/**
 * One option of a filter group. id is the value sent to the server for the group's filter; an
 * empty title means the option's name is not resolved yet.
 */
data class FilterOption(
    val id: String,
    val title: String,
    val selected: Boolean
)
