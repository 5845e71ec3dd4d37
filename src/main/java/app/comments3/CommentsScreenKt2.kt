/*
 * Builds a comments card that stacks an auth prompt above either a preview of comments or an
 * empty-state message. The choice depends only on whether the comment list is empty.
 * renderCommentsBlock passes its callbacks and analytics screen down unchanged to the sections
 * that use them. Click handlers are wrapped in remember, keyed on the values they capture, so each
 * lambda is rebuilt only when one of those values changes.
 */
package app.comments3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ui.CardPreviews
import app.compose.ui.ContentCards
import app.material.navigation.CommentStrings
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.ui.components3.StyledText as styledText
import comment.Comment
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import testing.TestTagModifier
import ui.button3.IconSpec
import icons.AppIcons
import ui.text.linkText
import ui2.AppTheme

/**
 * Renders the comments title followed by a clickable login card whose click records an analytics
 * event and then calls onAuthClick.
 */
@Composable
fun renderAuthSection(
    modifier: Modifier = Modifier,
    onAuthClick: () -> Unit
) {
    val theme = AppTheme.typography.title
    val title = androidx.compose.ui.res.stringResource(CommentStrings.commentsTitle)
    Column(modifier = modifier) {
        styledText(
            modifier = TestTagModifier.withTag(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                "MaterialCommentsTitle"
            ),
            text = title,
            style = theme,
        )
        // A new TrackerProvider is created on every click, so the analytics dependency is looked
        // up from Koin at click time rather than during composition.
        CardPreviews.ClickableCard(
            modifier = Modifier.fillMaxWidth().padding(
                start = 12.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 12.dp
            ),
            onClick = remember(onAuthClick) {
                {
                    // The auth click is always reported as coming from the profile screen
                    TrackerProvider().tracker.track(AnalyticsLocation.COMMENT, Screen.PROFILE)
                    // The caller's handler runs only after tracking has been called.
                    onAuthClick()
                }
            },
            elevation = 8.dp,
            content = LoginCardComposables.getClickableCardLambda(),
        )
    }
}

/**
 * Renders the no-comments message in the secondary text colour; renderCommentsBlock shows it only
 * when the list is empty.
 */
@Composable
fun renderCommentsTitle() {
    val textStyle = AppTheme.typography.body
    val goEmptyText = androidx.compose.ui.res.stringResource(CommentStrings.noComments)
    styledText(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 12.dp
        ),
        text = goEmptyText,
        style = textStyle,
        color = AppTheme.colors.secondaryText,
    )
}

@Composable
fun renderCommentsList(
    modifier: Modifier = Modifier,
    comments: ImmutableList<Comment>,
    onCommentClick: () -> Unit = {},
    onCountChange: (Int) -> Unit = {},
    analyticsScreen: Screen,
) {
    Column(modifier = modifier) {
        // Only the first three comments are shown; hidden ones are rendered as a placeholder
        comments.take(3).forEach { comment ->
            if (comment.isHidden()) {
                // The reload lambda is keyed on both the comment and onCountChange, so it never
                // holds on to a stale comment or callback.
                BlockedCommentsView(
                    isDeleting = comment.isDeleting(),
                    onReloadClicked = remember(comment, onCountChange) {
                        {
                            // getScore can return null, and then the click does nothing; a score
                            // of 5 calls onCountChange(5).
                            val score = comment.getScore()
                            if (score != null) {
                                onCountChange(score)
                            }
                        }
                    }
                )
            } else {
                // The caller's analyticsScreen is passed through unchanged to each visible
                // comment.
                CommentItem(comment = comment, screen = analyticsScreen)
            }
        }
        // The all-comments link follows the previews whenever this list renders, even when there
        // are fewer than three comments.
        val s = androidx.compose.ui.res.stringResource(CommentStrings.allComments)
        val icon =
            IconSpec(AppIcons.arrowRight, IconSpec.AlignSide.RIGHT)
        linkText(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            text = s,
            icon = icon,
            onClick = remember(onCommentClick) {
                { onCommentClick() }
            }
        )

    }
}

@Composable
fun renderCommentsBlock(
    modifier: Modifier = Modifier,
    comments: ImmutableList<Comment> = persistentListOf(),
    onAuthClick: () -> Unit = {},
    onCommentClick: () -> Unit = {},
    onCountChange: (Int) -> Unit = {},
    analyticsScreen: Screen
) {
    // Padding is added to the caller's modifier before tagging, so these insets stack on top of
    // any the caller set.
    ContentCards.ContentCard(
        modifier = TestTagModifier.withTag(
            modifier.padding(start = 16.dp, end = 16.dp),
            "MaterialCommentsBlock"
        ),
    ) {
        Column {
            // The auth section renders first, whether or not there are comments.
            renderAuthSection(onAuthClick = onAuthClick)

            // With the default empty list, only the message appears and no link is shown; with
            // five comments, three previews and the link appear.
            if (comments.isNotEmpty()) {
                renderCommentsList(
                    comments = comments,
                    onCommentClick = onCommentClick,
                    onCountChange = onCountChange,
                    analyticsScreen = analyticsScreen
                )
            } else {
                renderCommentsTitle()
            }
        }
    }
}
