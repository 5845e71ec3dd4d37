/*
 * Renders a markup document as a vertical column, passing each child in order to its own render
 * call with the same configuration.
 */
package app.markup

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.markup.config.MarkupConfig
import markup.Markup

@Composable
fun Markup.MarkupDocument.ColumnBlock(
    modifier: Modifier = Modifier,
    markupConfig: MarkupConfig,
) {
    Column(modifier = modifier) {
        for (child in children) {
            child.render(markupConfig = markupConfig)
        }
    }
}
