/*
 * Holds a catalog category's id, title, URL part, optional image path and adult flag.
 */
package app.store.catalog

data class Category(
    val id: Int,
    val imagePath: String?,
    val isAdult: Boolean,
    val title: String,
    val urlPart: String
)
