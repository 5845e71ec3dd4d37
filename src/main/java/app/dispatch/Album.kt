/*
 * Holds an album's title, optional cover image URI and item count.
 */
package app.dispatch

import android.net.Uri

data class Album(
    val title: String,
    val cover: Uri?,
    val count: Int
)
