/*
 * The title and content source string for one read-more block.
 */
package app.ads

data class ReadMoreBlockParams(
    val title:String,
    val contentSource:String
)
