/*
 * Builds a button-like row from stored padding and row content in two stages chosen by kind. The
 * outer stage sets the text style and the inner stage lays out the row.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Padded, centered row around [content].
 *
 * Kind 0 applies the content text style and then renders kind 1;
 * kind 1 renders the row itself.
 */
class ThemedContentLambda(
    val themeState: PaddingValues,
    val content: @Composable RowScope.() -> Unit,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Kind 0 builds a new kind-1 instance with the same padding and content inside the
        // labelLarge style, so any text in the row uses that style. Every other kind draws the row
        // directly.
        if (kind == 0) {
            androidx.compose.material3.ProvideTextStyle(androidx.compose.material3.MaterialTheme.typography.labelLarge) {
                ThemedContentLambda(themeState, content, 1)()
            }
        } else {
            // The minimum size is applied before the padding, so the Material 3 button minimum
            // width and height cover the padded row. Children are centered both horizontally and
            // vertically.
            Row(
                modifier = Modifier
                    .defaultMinSize(minWidth = androidx.compose.material3.ButtonDefaults.MinWidth, minHeight = androidx.compose.material3.ButtonDefaults.MinHeight)
                    .padding(themeState),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}
