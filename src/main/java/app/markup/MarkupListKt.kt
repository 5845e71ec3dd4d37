/*
 * Renders a markup list as a full-width column with one padded row per child. Each row holds a
 * marker text, a space text and the child rendered with the same markup config.
 */
package app.markup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.markup.config.MarkupConfig
import app.ui.components3.StyledText
import androidx.compose.foundation.layout.Row
import ui2.AppTheme
import markup.Markup.MarkupList

@Composable
public fun MarkupList.listBlock(modifier: Modifier = Modifier, markupConfig: MarkupConfig) {
  // Only this outer column takes the caller's modifier; every row starts from a fresh Modifier.
  Column(modifier.fillMaxWidth()) {
    // The index is zero-based, so any style other than "ul" gives the third child "3.".
    children.forEachIndexed { index, item ->
      Row(Modifier.fillMaxWidth().padding(8.dp)) {
        // Unordered lists get a bullet, ordered ones a 1-based number
        val marker = if (style == "ul") "\u2022" else "${index + 1}."
        StyledText(text = marker, style = AppTheme.typography.body)
        // The lone space keeps the marker apart from the item's content.
        StyledText(Modifier, " ", AppTheme.typography.body, TextAlign.Center)
        item.render(markupConfig = markupConfig)
      }
    }
  }
}
