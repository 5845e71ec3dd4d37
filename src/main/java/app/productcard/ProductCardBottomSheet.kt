/*
 * Supplies the content for the composition bottom sheet. It reads the title and description
 * arguments from the back stack entry, URL-decodes the description as UTF-8, and passes both to
 * titleAndDescription, with a missing argument shown as an empty string.
 */
package app.productcard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation2.ArgName
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal val productCardSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
    val title = entry.arguments?.getString(ArgName.TITLE.key).orEmpty()
    // The description argument is passed URL-encoded
    val description = entry.arguments?.getString(ArgName.DESCRIPTION.key)?.let {
        URLDecoder.decode(it, StandardCharsets.UTF_8.name())
    }.orEmpty()

    titleAndDescription(title, description)
}
