/*
 * Renders a link paragraph as separate LinkText pieces, one for each space-separated word across
 * all child text elements. The style comes from the link config or, failing that, from the last
 * child's level. The colour comes from the link config or from the theme link colour when href is
 * present. A click goes to the config's web-view handler if one is set, otherwise to the injected
 * ExternalLinkHandler.
 */
package app.markup

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import app.markup.config.MarkupConfig
import ui.button3.LinkText
import ui.externallink.ExternalLinkHandler
import ui2.AppTheme
import app.util.isPresent
import markup.Markup
import org.koin.compose.koinInject

/**
 * Renders a link paragraph word by word, so that each word can wrap on its own.
 * Every word opens the paragraph's link when clicked.
 */
@Composable
fun Markup.MarkupLink.renderParagraph(
    markupConfig: MarkupConfig,
) {
    val linkConfig = markupConfig.markupLinkViewConfig
    val externalLinkHandler = koinInject<ExternalLinkHandler>()
    // Words from all children are joined into one list, e.g. children "Read more" and "here" give
    // [Read, more, here]; two adjacent spaces produce an empty piece.
    val markupTextElements = children.flatMap { textEl ->
        textEl.content.split(" ")
    }
    val lastTextEl = children.lastOrNull()
    // Only the last child's level is checked: 1 maps to heading1, 2 to heading2, and any other
    // level or an empty child list maps to body.
    val textStyle = when {
        linkConfig.textStyle != null -> linkConfig.textStyle

        lastTextEl != null && lastTextEl.level == 1 -> {
            AppTheme.typography.heading1
        }

        lastTextEl != null && lastTextEl.level == 2 -> {
            AppTheme.typography.heading2
        }

        else -> AppTheme.typography.body
    }

    // The line height in dp sets the minimum height, so every piece is at least one line tall.
    val minHeight = with(LocalDensity.current) {
        textStyle.lineHeight.toDp()
    }
    val textLinkColor = when {
        linkConfig.color != null -> linkConfig.color

        isPresent(href) -> AppTheme.colors.link

        else -> Color.Unspecified
    }

    markupTextElements.forEachIndexed { index, text ->
        val word = buildString {
            append(text)
            // Every piece except the last gets a trailing space, giving "Read ", "more ", "here".
            if (index != markupTextElements.lastIndex) {
                append(" ")
            }
        }
        LinkText(
            modifier = Modifier.sizeIn(minHeight = minHeight),
            onClick = { onLinkClick(markupConfig, word, this@renderParagraph, externalLinkHandler) },
            text = word,
            textStyle = textStyle,
            color = textLinkColor,
        )
    }
}

private fun onLinkClick(
    config: MarkupConfig,
    text: String,
    link: Markup.MarkupLink,
    externalLinkHandler: ExternalLinkHandler
) {
    // If the handler is set it receives the word and href; if it is null, the safe call yields
    // null and the elvis opens href through externalLinkHandler.
    config.webViewLinkHandler?.invoke(
        text,
        link.href
    ) ?: externalLinkHandler.openLink(link.href)
}
