/*
 * Renders a blockquote node as a full-width column. A tinted quote icon sits on top, and the
 * node's children follow in a wrapping row. Text and paragraph children are forced to italic
 * before rendering, and every other kind of child is rendered unchanged.
 */
package app.markup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.markup.config.MarkupConfig
import com.google.accompanist.flowlayout.FlowRow
import markup.Markup
import icons.AppIcons
import ui2.AppTheme

@Composable
fun Markup.MarkupBlockquote.renderMarkup(modifier: Modifier = Modifier, markupConfig: MarkupConfig) {
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // Decorative icon, so contentDescription is null and accessibility services skip it; its
        // tint comes from the theme's secondary icon color.
        Image(
            painter = painterResource(AppIcons.quote),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconSecondary),
        )
        FlowRow(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
            children.forEach {
                // copy(italic = true) renders a modified copy, so the node held in children stays
                // unchanged and keeps its own italic flag for other renderers.
                when (it) {
                    is Markup.MarkupText -> it.copy(italic = true).render(markupConfig = markupConfig)
                    is Markup.MarkupParagraph -> it.copy(italic = true).render(markupConfig = markupConfig)
                    else -> it.render(markupConfig = markupConfig)
                }
            }
        }
    }
}
