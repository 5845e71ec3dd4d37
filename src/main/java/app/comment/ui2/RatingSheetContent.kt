/*
 * Draws the comment part of the rating sheet. `CommentSection` reads a comments flag from
 * Koin-injected config. When the flag is off it shows a banner. Otherwise it picks one view from
 * `CommentState`: a spinner while loading, the saved comment through `MyComment`, or an input
 * field. User actions become `CommentRatingEvent`s passed to `onViewEvent`; the only local state
 * is the remembered interaction source of the all-comments button.
 */
package app.comment.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.screens.Screen as ScreenSource
import app.comment.resources.CommentStrings
import app.comment.state.CommentRatingState.CommentState
import app.comments3.CommentItem
import app.comment.ui2.TitledBanner
import app.config.ConfigRepository as FeatureConfig
import app.ui.components3.StyledText
import ui2.AppTheme
import icons.AppIcons
import comment.Comment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import ru.x5.feature_comment_rating.mvi.CommentRatingEvent

/**
 * Shows a comment that already exists, followed by a button that sends `OpenComments`.
 */
@Composable
private fun MyComment(
    comment: Comment,
    onViewEvent: (CommentRatingEvent) -> Unit,
    enabled: Boolean
) {
    Column {
        // Arguments are positional, so their order must match `CommentItem`'s parameter list. A
        // tapped link is forwarded as `OpenLinkEvent`, and another callback re-enables sending.
        CommentItem(
            Modifier,
            comment,
            { onViewEvent(CommentRatingEvent.OpenLinkEvent(it)) },
            false,
            { onViewEvent(CommentRatingEvent.SetSendEnabledEvent(true)) },
            enabled,
            ScreenSource.COMMENT_RATING_BOTTOM_SHEET
        )
        Spacer(Modifier.height(16.dp))
        AllCommentsButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            onClick = { onViewEvent(CommentRatingEvent.OpenComments) }
        )
    }
}

/**
 * Always draws the divider and a 24dp gap first. The flag is checked before the state, so with
 * comments disabled the banner and the 36dp bottom spacer appear even when `commentState` is null.
 */
@Composable
fun CommentSection(
    commentState: CommentState?,
    enabled: Boolean,
    onViewEvent: (CommentRatingEvent) -> Unit
) {
    val modifier = Modifier.padding(horizontal = 16.dp)
    // The injected config is read on every recomposition of this section.
    val commentsEnabled = koinInject<FeatureConfig>().value.commentsEnabled
    // The divider's own colour is transparent. The visible 1dp line comes from the background,
    // painted with a 2dp rounded shape.
    Divider(
        modifier = modifier.background(AppTheme.colors.divider, RoundedCornerShape(2.dp)),
        color = Color.Transparent,
        thickness = 1.dp
    )
    Spacer(Modifier.height(24.dp))
    if (!commentsEnabled) {
        TitledBanner(text = stringResource(CommentStrings.commentsUnavailable))
    } else {
        // Without a comment state nothing below is shown, not even the bottom spacer
        if (commentState == null) return
        // Loading wins over an existing comment. For example, `loading = true` with a non-null
        // comment shows only the 113dp box with a centered 24dp spinner.
        if (commentState.loading) {
            Box(modifier.fillMaxWidth().height(113.dp)) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp).align(Alignment.Center),
                    color = AppTheme.colors.primary
                )
            }
        } else if (commentState.comment != null) {
            MyComment(commentState.comment, onViewEvent, enabled)
        } else {
            // With no comment yet, the field shows `commentState.text`. Each edit sends
            // `InputValueEvent`, and sending emits `SendComment`. The field grows to at most 4
            // lines.
            CommentInput(
                modifier,
                { onViewEvent(CommentRatingEvent.SendComment) },
                enabled,
                { onViewEvent(CommentRatingEvent.OpenProfileEvent()) },
                commentState.text,
                { onViewEvent(CommentRatingEvent.InputValueEvent(it)) },
                maxLines = 4
            )
        }
    }
    // This spacer is reached in the banner case and in all three non-null state views.
    Spacer(Modifier.height(36.dp))
}

@Composable
private fun AllCommentsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Remembered so that the ripple keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = true),
            onClick = { onClick() }
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            Modifier.testTag("AllCommentsButton"),
            stringResource(CommentStrings.allComments),
            AppTheme.typography.body,
            color = AppTheme.colors.primary
        )
        // A null content description keeps screen readers from announcing the chevron. The tint
        // matches the label's primary colour.
        Image(
            painter = painterResource(AppIcons.chevron),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 4.dp).size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.primary)
        )
    }
}
