package app.article3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation2.ArgName
import java.util.Base64

object ArticleSheet {
    /**
     * Missing ids fall back to 0; a title that is not valid URL-safe Base64 makes decode throw
     * IllegalArgumentException, and such a title falls back to an empty one.
     */
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        val articleId = bsEntry.arguments?.getInt(ArgName.ARTICLE_ID.key) ?: 0
        val encodedTitle = bsEntry.arguments?.getString(ArgName.TITLE.key)
        // The title is passed URL-safe Base64 encoded
        val decodeToString = try {
            Base64.getUrlDecoder().decode(encodedTitle ?: "").decodeToString()
        } catch (e: IllegalArgumentException) {
            ""
        }
        val authorId = bsEntry.arguments?.getInt(ArgName.AUTHOR_ID.key) ?: 0
        showTocSheet(articleId, decodeToString, authorId)
    }
}
