/*
 * Provides the pieces the subscription list is built from. These are a retry block with a message
 * and a button, a fixed-height progress row for page loading, and a clickable row showing a cover
 * image beside a title and a description. Each piece takes its data and callbacks as parameters.
 * None holds state except the remembered click interaction source, so the caller decides when each
 * one appears.
 */
package app.cards2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import resources.R
import app.ui.text.drawDefaultButton as AppButton
import app.imageloader2.AsyncImage
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

// Centered message with a button below it, filling the list width.
@Composable
fun ActionButtonContent(onClick: () -> Unit) {
    // A full-width Box with the column aligned to the centre keeps the message and button centred
    // across the row, whatever their own width.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                text = stringResource(R.string.action_message),
                style = AppTheme.typography.bodyMedium,
            )
            AppButton(
                text = stringResource(R.string.action_button),
                onClick = onClick,
            )
        }
    }
}

// Progress indicator shown while the next page is loading.
@Composable
fun EmptyStateContent() {
    // The height is set before the padding, so the 12dp bottom inset comes out of the 46dp. That
    // leaves 34dp, in which the 32dp spinner is centred.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(bottom = 12.dp),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(32.dp),
            color = AppTheme.colors.primary,
        )
    }
}

@Composable
fun ListItemContent(cover: String?, title: String, description: String, onClick: () -> Unit) {
    // Clipping comes before clickable, so the ripple stays inside the rounded shape, where the Int
    // 12 means 12 percent corners. The padding comes after, so the 8dp inset is part of the touch
    // area.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(12))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick,
            )
            .padding(8.dp),
    ) {
        // A null cover is passed on unchanged, and AsyncImage decides how to handle it.
        AsyncImage(modifier = Modifier.size(40.dp).clip(RoundedCornerShape(16.dp)), url = cover)
        Spacer(modifier = Modifier.size(8.dp))
        Column {
            // The title is cut to one line with an ellipsis, while the description has no line
            // limit and may wrap.
            AppText(
                text = title,
                style = AppTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            AppText(
                text = description,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
