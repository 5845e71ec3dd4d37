package app.markup

import app.analytics2.EventTracker
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.article.ContentKeys
import app.article.ContentType
import ui.button.ButtonColors
import ui.externallink.ExternalLinkHandler
import markup.Markup
import app.markup.config.MarkupConfig
import org.koin.compose.koinInject
import ui2.AppTheme
import app.ui.text.Text

@Composable
fun Markup.MarkupClickOutButton.UrlLinkText(modifier: Modifier, markupConfig: MarkupConfig) {
    val externalLinkHandler = koinInject<ExternalLinkHandler>()
    val palette = if (AppTheme.isDarkTheme) darkThemeColors else lightThemeColors
    val eventTracker = koinInject<EventTracker>()
    // The click lambda is rebuilt when the config, this button, the link handler or the tracker
    // changes, so it never uses stale values.
    Text(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        text = this.text,
        colors = ButtonColors(
            textColor = Color(palette.textColor),
            backgroundColor = Color(palette.backgroundColor)
        ),
        onClick = remember(markupConfig, this@UrlLinkText, externalLinkHandler, eventTracker) {
            {
                // A configured webViewLinkHandler takes precedence. The external handler runs when
                // it is null or when its result is null.
                markupConfig.webViewLinkHandler
                    ?.invoke(text, link)
                    ?: externalLinkHandler.handleClickOutButton(link)

                // The url field is filled only when sourceText maps to a ContentType. Otherwise it
                // is sent as null.
                val contentType = ContentType.from(markupConfig.analyticsConfig.sourceText)
                eventTracker.trackEvent(
                    EventTracker.TrackedEvent.ButtonClickEvent(
                        sourceId = markupConfig.analyticsConfig.sourceId.id,
                        label = text,
                        url = contentType?.let {
                            ContentKeys.toKey(contentType, markupConfig.analyticsConfig.sourcePosition)
                        },
                        linkTo = link
                    )
                )
            }
        }
    )
}
