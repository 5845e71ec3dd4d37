/*
 * Renders a click-out button as a full-width themed button. A click opens the button's link and
 * then records a button-click analytics event. Link opening goes to the config's
 * webViewLinkHandler when one is set, or to the injected ExternalLinkHandler otherwise. Analytics
 * fields come from the config's analyticsConfig.
 */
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
import ui.button.ButtonText
import ui.button.drawButton

@Composable
fun Markup.MarkupClickOutButton.UrlLinkText(modifier: Modifier, markupConfig: MarkupConfig) {
    val externalLinkHandler = koinInject<ExternalLinkHandler>()
    // The palette follows the theme's lightness. Its stored colour values are wrapped in Color
    // when the ButtonColors are built below.
    val palette = if (!AppTheme.colors.isLight) darkThemeColors else lightThemeColors
    val eventTracker = koinInject<EventTracker>()
    drawButton(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        content = ButtonText(this.text, AppTheme.typography.button),
        colors = ButtonColors(
            text = Color(palette.textColor),
            surface = Color(palette.backgroundColor)
        ),
        onClick = remember(markupConfig, this@UrlLinkText, externalLinkHandler, eventTracker) {
            {
                // When webViewLinkHandler is null, the safe call yields null and the elvis
                // operator hands the link to externalLinkHandler instead.
                markupConfig.webViewLinkHandler
                    ?.invoke(text, link)
                    ?: externalLinkHandler.openLink(link)

                // The feedId field is filled only when materialType maps to a ContentType. Otherwise it
                // is sent as null.
                val contentType = ContentType.fromValue(markupConfig.analyticsConfig.materialType)
                // The event is sent on each click, after the link has been handed off. It carries
                // the button text and link, along with the screen name from the analytics config.
                eventTracker.onEvent(
                    EventTracker.TrackedEvent.ButtonClickEvent(
                        screenClass = markupConfig.analyticsConfig.analyticsScreen.screenName,
                        buttonText = text,
                        feedId = contentType?.let {
                            // The key combines the resolved content type with the config's
                            // sectionIndex.
                            ContentKeys.keyFor(contentType, markupConfig.analyticsConfig.sectionIndex)
                        },
                        url = link
                    )
                )
            }
        }
    )
}
