/*
 * Shows a tappable source label and, below it, either an embedded player for a VK video link or a
 * button that opens the link through the web route. A tap on the label is reported through
 * onViewEvent as SourceClick, and the embed path forwards mode and addedQty unchanged.
 */
package app.recipe.ui

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.markup.EmbedEvmeVioView
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.recipe.effects.RecipeEvent
import icons.AppIcons
import ui2.AppTheme
import app.ui.text.drawDefaultButton as AppButton
import app.ui.button.ButtonIcon
import app.ui.modifier.appClickable
import app.ui.components3.StyledText
import app.video.EmbedOptions
import app.video.extractVideoId

@Composable
fun SourceLinkContent(src: String, mode: Int, addedQty: String, onViewEvent: (RecipeEvent) -> Unit) {
    Column {
        StyledText(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .appClickable(onClick = { onViewEvent(RecipeEvent.SourceClick) }),
            text = stringResource(R.string.recipe_source),
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(12.dp))
        // Extracted once and restored after configuration changes, so the parse does not rerun on
        // each recomposition.
        val videoId = rememberSaveable { extractVideoId(src) }
        // The host must be vk.com or a subdomain of it, compared without case: "m.vk.com" passes,
        // "notvk.com" does not, and a src with no parsable host yields an empty string that fails.
        // A blank video id also falls back to the button.
        Box(Modifier.padding(horizontal = 16.dp)) {
            // VK links with a recognised video are embedded, anything else opens in the web screen
            if (Uri.parse(src).host.orEmpty().let { it.equals("vk.com", true) || it.endsWith(".vk.com", true) } && !videoId.isBlank()) {
                EmbedEvmeVioView(videoId, src.substringAfter("vk.com/", src), EmbedOptions(mode), addedQty)
            } else {
                // Fallback for every other source, including video links on other hosts.
                AppButton(
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    text = stringResource(R.string.open_source),
                    icon = ButtonIcon(AppIcons.link, ButtonIcon.Position.LEFT),
                    onClick = { NavDispatcher.navigateTo(Route.Web.buildPath("", src)) },
                    colors = AppTheme.buttonStyles.secondary(),
                )
            }
        }
    }
}
