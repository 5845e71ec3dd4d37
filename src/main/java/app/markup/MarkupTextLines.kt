package app.markup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.markup.config.MarkupConfig
import markup.Markup
import ui2.AppTheme

/**
 * Renders a text part word by word, like MarkupParagraphs does for links, so that each word can
 * wrap on its own inside the FlowRow of a callout or blockquote. The config's text settings win;
 * the part's own bold, italic, highlight and heading level fill in the rest.
 */
@Composable
fun Markup.MarkupText.renderMarkupLines(markupConfig: MarkupConfig) {
    val textConfig = markupConfig.markupTextViewConfig
    val textStyle = textConfig.textStyle ?: when (level) {
        1 -> AppTheme.typography.heading1
        2 -> AppTheme.typography.heading2
        else -> AppTheme.typography.body
    }
    val lineHeight = textConfig.lineHeight ?: textStyle.lineHeight
    // Every word is at least one line tall, so short words stay aligned across wrapped rows.
    val minHeight = with(LocalDensity.current) { lineHeight.toDp() }
    val background = if (highlight == true) textConfig.highlightColor ?: Color.Unspecified else Color.Unspecified
    val words = content.split(" ")
    words.forEachIndexed { index, word ->
        Text(
            // Every word but the last keeps its trailing space.
            text = if (index != words.lastIndex) "$word " else word,
            modifier = Modifier.sizeIn(minHeight = minHeight).background(background),
            color = textConfig.color ?: AppTheme.colors.textPrimary,
            fontSize = textConfig.fontSize ?: TextUnit.Unspecified,
            fontStyle = if (italic == true) FontStyle.Italic else textConfig.fontStyle,
            fontWeight = if (bold == true) FontWeight.Bold else textConfig.fontWeight,
            lineHeight = lineHeight,
            style = textStyle,
        )
    }
}
