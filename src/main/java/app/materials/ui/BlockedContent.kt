/*
 * Draws an elevated card with a block icon, a description string and a fixed-width button that
 * runs the caller's unblock callback. The card's background, elevation and shape come from the
 * theme. Inside, a Box centers a vertical column of the three items, spaced 8 dp apart. The
 * modifier passed in goes only to the outer Surface, so callers size and place the card, while
 * each inner piece gets its own test tag.
 */
package app.materials.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Surface
import icons.AppIcons
import ui2.AppTheme
import resources.R
import testing.withTestTag as withTag
import app.ui.text.drawDefaultButton as actionButton
import app.ui.components3.StyledText as styledText
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable fun unblockButton(modifier: Modifier = Modifier, onUnblockClick: (() -> Unit) )  {
    Surface(
        modifier = modifier,
        color = AppTheme.colors.cardBackground,
        shadowElevation = 20.dp,
        shape = AppTheme.shapes.medium
    ) {
        Box {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Decorative only: the null content description leaves it unread by accessibility
                // services, since the text below carries the meaning.
                Icon(
                    painter = painterResource(AppIcons.block),
                    contentDescription = null,
                    modifier = Modifier.withTag("BlockIcon"),
                    tint = AppTheme.colors.iconTint
                )
                styledText(
                    modifier = Modifier.withTag("BlockDescription"),
                    text = stringResource(R.string.blocked_description),
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.textPrimary
                )
                val unblockText = stringResource(R.string.unblock_button)
                // The fixed 128 dp width keeps the button the same size whatever the label's
                // length.
                actionButton(
                    modifier = Modifier.width(128.dp).withTag("BlockButton"),
                    text = unblockText,
                    onClick = onUnblockClick
                )
            }
        }
    }
}
