package app.edge

/**
 * A breadcrumb of a recipe: the tag id, its url part and the name shown.
 */
data class Breadcrumb(
    val id: Int,
    val url: String,
    val name: String,
)
