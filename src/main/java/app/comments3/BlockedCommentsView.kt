/*
 * Draws one placeholder row for a blocked comment: a tinted blocked icon, a caption and a trailing
 * control, followed by an inset divider. The caller uses isLoading to choose whether the trailing
 * slot shows a spinner or an unblock button that forwards to onUnblockClick.
 */
package app.comments3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import commonres.CommonStrings
import icons.AppIcons
import ui2.AppTheme
import app.ui.buttons.SmallButton
import testing.withTestTag as tag
import app.ui.components3.StyledText as AppText

/**
 * While isLoading is true the button is replaced by a progress indicator, so there is no control
 * that can call onUnblockClick until loading ends.
 */
@Composable
fun blockedCommentsBlock(isLoading: Boolean, onUnblockClick: () -> Unit) {
    Column(
        modifier = Modifier.background(AppTheme.colors.surface)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = androidx.compose.ui.res.painterResource(AppIcons.blocked),
                contentDescription = null,
                modifier = Modifier.tag("CommentsBlockedCommentIcon").padding(end = 6.dp),
                tint = AppTheme.colors.onSurface
            )
            // The weight of 1f gives the caption all width left after the icon, which keeps the
            // spinner or button pinned to the row's end at its own size.
            AppText(
                modifier = Modifier.weight(1f).tag("CommentsBlockedCommentText"),
                text = androidx.compose.ui.res.stringResource(CommonStrings.commentBlocked),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.onSurface
            )
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.tag("CommentsBlockedCommentProgress").size(24.dp),
                    color = AppTheme.colors.primary
                )
            } else {
                SmallButton(
                    modifier = Modifier.tag("CommentsBlockedCommentButton"),
                    text = androidx.compose.ui.res.stringResource(CommonStrings.unblock),
                    onClick = onUnblockClick
                )
            }
        }
        // The divider sits outside the padded row and is indented 16dp on each side, so stacked
        // blocked rows are separated without a full-width line.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.divider
        )
    }
}
