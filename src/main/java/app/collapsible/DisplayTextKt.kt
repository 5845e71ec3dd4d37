package app.collapsible

import android.content.Context
import app.resources.ErrorStrings

/**
 * Creates the title with a given context, first, last, and title string.
 *
 * @param context The context to use to get the strings resource.
 * @param first The first name of the name item.
 * @param last The last name of the name item.
 * @param title The title string of the name item.
 * @return The title string.
 */
fun resolveTitle(context: Context, first: String?, last: String?,  title: String?): String {
    // Example: first "Ann" and last null give "Ann", and trim drops the leftover space.
    return if (!title.isNullOrEmpty()) {
        title
    } else if (!first.isNullOrEmpty() || !last.isNullOrEmpty()) {
        "${first ?: ""} ${last ?: ""}".trim()
    } else {
        context.getString(ErrorStrings.fallbackTitle)
    }
}
