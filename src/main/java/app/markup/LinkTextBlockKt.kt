/*
 * Renders a markup header as one clickable annotated string, drawn inside a box that reports where
 * it sits on screen. Each text or link child adds a span styled from the header level's typography
 * plus the config's font style and highlight colour. Link spans also carry a "URL" annotation,
 * which the click handler finds by character offset and passes to an injected external-link
 * handler. The two private helpers map the header level to a headline size and line height.
 */
package app.markup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.markup.config.MarkupConfig
import ui.externallink.ExternalLinkHandler
import androidx.compose.foundation.layout.Box
import ui2.AppTheme
import markup.Markup
import org.koin.compose.koinInject

@Composable
fun Markup.MarkupHeader.HeaderText(
    modifier: Modifier = Modifier,
    markupConfig: MarkupConfig,
) {
    val paddings = markupConfig.headerViewConfig
    // Nothing is drawn when the header consists only of blank text parts
    if (children.any { !(it is Markup.MarkupText && it.content.isBlank()) }) {
        // Every pass of the loop overwrites this with the same level-based value, so after the
        // loop it holds the header's line height; the guard above ensures the loop visits at least
        // one child.
        var lineHeight: TextUnit = 0.sp
        val text = buildAnnotatedString {
            for (child in children) {
                val textConfig = markupConfig.markupTextViewConfig
                val background = textConfig.highlightColor ?: Color.Unspecified
                val fontStyle = textConfig.fontStyle
                // With level 2, for example, this is headlineMedium's size; the value is the same
                // for every child.
                val fontSize = headerFontSize()
                lineHeight = headerLineHeight()
                when (child) {
                    is Markup.MarkupText -> {
                        // Each push is matched by a pop, so this style does not leak into the next
                        // child's span.
                        pushStyle(
                            SpanStyle(
                                color = AppTheme.colors.textPrimary,
                                fontSize = fontSize,
                                fontWeight = FontWeight.Medium,
                                fontStyle = fontStyle,
                                background = background,
                            )
                        )
                        append(child.content)
                        pop()
                    }
                    is Markup.MarkupLink -> {
                        // The annotation is pushed before the style and popped last, so it covers
                        // exactly the appended link text.
                        pushStringAnnotation(tag = "URL", annotation = child.href)
                        pushStyle(
                            SpanStyle(
                                color = AppTheme.colors.textPrimary,
                                fontSize = fontSize,
                                fontWeight = FontWeight.Medium,
                                fontStyle = fontStyle,
                                background = background,
                                textDecoration = TextDecoration.Underline,
                            )
                        )
                        // A link's text is its children's content joined by single spaces; for
                        // example, children "read" and "more" give "read more".
                        append(child.children.joinToString(" ") { it.content })
                        pop()
                        pop()
                    }
                    else -> Unit
                }
            }
        }
        val linkHandler = koinInject<ExternalLinkHandler>()
        // The sp-to-dp conversion uses the current font scale, so a 32.sp line height at scale 1.0
        // gives a 32.dp minimum and keeps the text at least one line tall.
        val minHeight = with(LocalDensity.current) { lineHeight.toDp() }
        // The root-relative y position is sent to the tracker after each layout, keyed by
        // headerId; if no tracker is configured, nothing is reported.
        Box(
            modifier
                .padding(top = paddings.top.dp)
                .padding(bottom = paddings.bottom.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    markupConfig.headerPositionsTracker?.setPosition(
                        headerId,
                        coordinates.positionInRoot().y.toInt(),
                    )
                },
        ) {
            // On a tap, the offset is the index of the tapped character. Querying annotations with
            // equal start and end returns only the URL spans that cover that index, so a tap on
            // plain text finds none and does nothing.
            ClickableText(
                text = text,
                modifier = Modifier.sizeIn(minHeight = minHeight).fillMaxWidth(),
                onClick = { offset ->
                    text.getStringAnnotations(tag = "URL", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { linkHandler.openLink(it.item) }
                },
            )
        }
    }
}

/**
 * Levels other than 1 and 2, such as 0 or 4, fall back to the small headline size.
 */
@Composable
private fun Markup.MarkupHeader.headerFontSize(): TextUnit = when (level) {
    1 -> AppTheme.typography.headlineLarge.fontSize
    2 -> AppTheme.typography.headlineMedium.fontSize
    else -> AppTheme.typography.headlineSmall.fontSize
}

/**
 * This uses the same level mapping as headerFontSize, so a header's size and line height always
 * come from one typography style.
 */
@Composable
private fun Markup.MarkupHeader.headerLineHeight(): TextUnit = when (level) {
    1 -> AppTheme.typography.headlineLarge.lineHeight
    2 -> AppTheme.typography.headlineMedium.lineHeight
    else -> AppTheme.typography.headlineSmall.lineHeight
}
