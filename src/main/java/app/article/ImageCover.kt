/*
 * Image cover: nullable url, author, text, source, and a marketing flag.
 */
package app.article

data class ImageCover(
    val url: String?,
    val author: String?,
    val text: String?,
    val source: String?,
    val isMarketing: Boolean,
)
