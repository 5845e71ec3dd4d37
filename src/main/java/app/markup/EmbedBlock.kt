package app.markup

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.markup.config.MarkupConfig
import app.video.extractVideoId
import markup.Markup

/**
 * An embed block is a video from the player's host: its id is read from src, and the description
 * is shown as the title under the player. The material of the screen comes from the config.
 */
@Composable
fun Markup.MarkupEmbed.renderEmbed(modifier: Modifier = Modifier, markupConfig: MarkupConfig) {
    Box(modifier) {
        renderEmbedEvmeVio(
            videoId = extractVideoId(src),
            src = src,
            screen = markupConfig.embedEvmeVioViewConfig.materialType,
            title = description,
        )
    }
}
