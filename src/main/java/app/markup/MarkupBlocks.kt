/*
 * Renders an image markup block in Compose as a card holding the remote image, followed by an
 * optional caption drawn in caption typography. A tap on the image sends the image src to the
 * config's onImageMarketingClick callback. The fullscreen button instead builds a zoomable-image
 * route from the analytics config and hands it to NavDispatcher. The caption reuses the incoming
 * MarkupConfig through copy and replaces only its embed, paragraph, text and link settings.
 */
package app.markup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Card
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.markup.config.MarkupLinkViewConfig
import app.markup.config.MarkupTextViewConfig
import app.markup.config.ParagraphViewConfig
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.ui.button.FullscreenButton
import coil3.compose.AsyncImage
import ui2.AppTheme
import markup.Markup

/**
 * Renders an image block: the image inside a card, followed by its optional caption.
 * Without a known size the card falls back to a fixed height.
 */
@Composable
fun Markup.MarkupImage.renderImageBlock(
    modifier: Modifier = Modifier,
    markupConfig: MarkupConfig
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // Width divided by height as floats, e.g. 1200×800 gives 1.5, so the card is two thirds as
        // tall as it is wide.
        val aspectRatio = imageSize?.let { it.width.toFloat() / it.height }
        Card(
            modifier = if (aspectRatio != null) {
                Modifier.fillMaxWidth().aspectRatio(aspectRatio)
            } else {
                Modifier.fillMaxWidth().height(258.dp)
            }
        ) {
            // this@renderImageBlock names the image receiver, because inside Card's lambda this
            // refers to the card's own scope.
            renderContent(markupConfig, this@renderImageBlock)
        }
        captionBig?.let {
            // The 4.dp gap is added only when a caption exists.
            Spacer(Modifier.height(4.dp))
            // The caption draws in caption size, line height and style with an unspecified colour,
            // its paragraphs are indented with spacing 4, and its embed config is cleared.
            it.render(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                markupConfig = markupConfig.copy(
                    embedEvmeVioViewConfig = EmbedEvmeVioViewConfig(null),
                    paragraphViewConfig = ParagraphViewConfig(spacing = 4f, indented = true),
                    markupTextViewConfig = MarkupTextViewConfig(
                        Color.Unspecified,
                        FontStyle.Normal,
                        FontWeight.Normal,
                        AppTheme.typography.caption.fontSize,
                        AppTheme.typography.caption.lineHeight,
                        AppTheme.typography.caption,
                    ),
                    markupLinkViewConfig = MarkupLinkViewConfig(AppTheme.typography.caption, Color.Unspecified),
                )
            )
        }
    }
}

/**
 * Stacks the image and the optional fullscreen button in a Box; Crop scaling fills the card's
 * bounds and cuts off whatever does not fit.
 */
@Composable
private fun renderContent(
    config: MarkupConfig,
    imageMarkup: Markup.MarkupImage,
) {
    Box {
        // The whole image is clickable and fires the marketing callback whether or not isMarketing
        // is set.
        AsyncImage(
            modifier = Modifier.clickable { invokeTapCallback(config, imageMarkup) },
            model = imageMarkup.src,
            contentDescription = imageMarkup.alt,
            contentScale = ContentScale.Crop,
        )
        // The fullscreen button appears only for images that are not marketing images.
        if (!imageMarkup.isMarketing) {
            FullscreenButton(
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp),
                onClick = { sendEvent(config, imageMarkup) },
            )
        }
    }
}

/**
 * Only the image src reaches onImageMarketingClick; alt text and size are not passed.
 */
private fun invokeTapCallback(
    config: MarkupConfig,
    imageMarkup: Markup.MarkupImage
) {
    config.onImageMarketingClick.invoke(imageMarkup.src)
}

/**
 * Navigates rather than logging anything: it builds the zoomable-image path and dispatches it.
 */
private fun sendEvent(
    config: MarkupConfig,
    imageMarkup: Markup.MarkupImage
) {
    val analytics = config.analyticsConfig
    // The viewer route takes its author, material, screen and location from the analytics config.
    val navRequest = Route.ZoomableImage.buildPath(
        imageUrl = imageMarkup.src,
        authorId = analytics.itemIndex,
        materialId = analytics.sectionIndex,
        materialType = analytics.materialType,
        screenName = analytics.analyticsScreen.screenName,
        eventLocation = analytics.eventLocation,
    )
    NavDispatcher.sendRoute(navRequest)
}
