/*
 * Renders each child of a list item in order, passing the same MarkupConfig through unchanged.
 */
package app.markup

import androidx.compose.runtime.Composable
import app.markup.config.MarkupConfig
import markup.Markup

@Composable
fun Markup.MarkupListItem.renderChildren(
    markupConfig: MarkupConfig,
) {
    children.forEach {
        it.render(
            markupConfig = markupConfig,
        )
    }
}
