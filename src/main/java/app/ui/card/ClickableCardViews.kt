/*
 * Provides two ready-made content lambdas for a BoxScope. Each draws one 20 dp image centred in
 * the box and tinted from the current ModernColors palette. The two differ only in the icon
 * resource and the tint colour they use.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import icons.AppIcons
import theme.ModernColors

object ClickableCardViews {

    /**
     * Stored as values so callers can pass them straight in as a box's content slot. The BoxScope
     * receiver is what lets the private helpers call align.
     */
    val primaryContent: @Composable BoxScope.() -> Unit = { drawIconPrimary() }

    val secondaryContent: @Composable BoxScope.() -> Unit = { drawIconSecondary() }

    @Composable
    private fun BoxScope.drawIconPrimary() {
        val modifier = Modifier.size(20.dp).align(Alignment.Center)
        val painter = androidx.compose.ui.res.painterResource(AppIcons.mplayer_play_large_purple())
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            colorFilter = ColorFilter.tint(ModernColors.current().primaryIconTint),
        )
    }

    @Composable
    private fun BoxScope.drawIconSecondary() {
        val modifier = Modifier.size(20.dp).align(Alignment.Center)
        val painter = androidx.compose.ui.res.painterResource(AppIcons.mediacard_pause_single_white())
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            colorFilter = ColorFilter.tint(ModernColors.current().secondaryIconTint),
        )
    }
}
