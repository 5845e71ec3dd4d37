/*
 * Pairs a title with a count; as a plain class, instances compare by reference.
 */
package app.author

class TitleCount(
    val title: String,
    val count: Int
)
