/*
 * Navigation destination that reads an album name from the back-stack entry's arguments, queries
 * that album's image URIs from the media store, and shows them in the album screen together with
 * the entry's target string. Nothing is drawn when the arguments or the album name are missing.
 */
package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.navigation2.ArgName
import kotlinx.collections.immutable.toImmutableList

object AlbumSheet {
    val composable: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        val arguments = bsEntry.arguments
        if (arguments != null) {
            val albumName = arguments.getString(ArgName.ALBUM_NAME.key)
            if (albumName != null) {
                val parent = LocalContext.current
                // Queried once for the lifetime of this sheet entry.
                val uris = remember {
                    MediaStoreQuery.queryAlbumImageUris(parent, albumName)
                }
                albumScreen(
                    albumName,
                    uris.toImmutableList(),
                    bsEntry.arguments?.getString(ArgName.BS_ENTRY_TARGET.key) ?: ""
                )
            }
        }
    }
}
