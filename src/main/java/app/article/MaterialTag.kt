/*
 * Data class pairing an integer id with a title, compared by value.
 */
package app.article

data class MaterialTag(val id: Int, val title: String)
