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
import app.compose.ui.buttonSurface
import app.icons.AppIcons
import ui2.AppTheme
import app.materials3.R
import app.testing.withTag
import app.ui.buttons.actionButton
import app.ui.components3.StyledText as styledText
import com.bumptech.glide.o0
import com.bumptech.glide.x0

/**
 * Elevated card with a centred block icon, a description and an unblock button; clicking the
 * button only invokes the callback.
 */
@Composable fun unblockButton(modifier: Modifier = Modifier, onUnblockClick: (() -> Unit) )  {
    buttonSurface(
        modifier = modifier,
        color = AppTheme.colors.cardBackground,
        elevation = 20.dp,
        shape = AppTheme.shapes.medium
    ) {
        // The Box only centres the column; the 16dp horizontal padding keeps the text off the card
        // edges.
        Box {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Decorative icon with a null content description; the text below carries the
                // meaning for accessibility.
                Icon(
                    painter = o0(AppIcons.block),
                    contentDescription = null,
                    modifier = Modifier.withTag("BlockIcon"),
                    tint = AppTheme.colors.iconTint
                )
                styledText(
                    modifier = Modifier.withTag("BlockDescription"),
                    text = x0(R.string.blocked_description),
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.textPrimary
                )
                val unblockText = x0(R.string.unblock_button)
                // Fixed 128dp width regardless of caption length; the tags BlockIcon,
                // BlockDescription and BlockButton identify these parts.
                actionButton(
                    modifier = Modifier.width(128.dp).withTag("BlockButton"),
                    text = unblockText,
                    onClick = onUnblockClick
                )
            }
        }
    }
}
