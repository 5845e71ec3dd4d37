package app.article3

import analyticsevents.AnalyticsEvent2
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.ContentType
import app.article2.ArticleSection
import app.article2.ArticleState
import app.comments3.CommentItem
import app.comments3.authorizationPrompt
import app.comments3.blockedCommentsBlock
import app.dialog.ConfirmationDialog
import app.markup.config.MarkupConfig
import app.rating.ui.RatingWithContent
import app.screens.Screen
import app.ui.components3.StyledText
import feature.marketing.ui.AdvertisersInfo
import rating.materialRating
import ru.x5.feature_article.mvi.ArticleEvent
import ru.x5.food.R
import testing.withTestTag
import ui2.AppTheme

/*
 * The article's blocks that TableOfContentsList lays out, each joined to the store through the events
 * ArticleIntentHandler handles: the reading progress, the cover's extras (video, caption,
 * advertisers), the rating line under the title (opens the rating sheet), the author's tooltip,
 * the rating block (rate, remove, retry), the registration block, the comments block and its
 * remove dialog. The same blocks as the recipe screen's (RecipeScreenJoins).
 */

/** How far the article is read, over the top of the screen, while the config turns it on. */
@Composable
internal fun ArticleReadingProgress(state: ArticleState, scroll: ScrollState, modifier: Modifier) {
    if (!state.shouldShowProgressBar) return
    val progress = if (scroll.maxValue > 0) scroll.value.toFloat() / scroll.maxValue else 0f
    LinearProgressIndicator(progress = progress, modifier = modifier.fillMaxWidth().withTestTag("ArticleReadingProgress"))
}

/**
 * Under the cover: the advertisers of a marketing article (as the news shows them), the video's
 * button (the video cover screen plays the article's video) and the cover's caption.
 */
@Composable
internal fun ColumnScope.ArticleCoverExtras(state: ArticleState, markupConfig: MarkupConfig, send: (ArticleEvent) -> Unit) {
    state.materialAdvertiserState?.advertisersInfo?.takeIf { it.isNotEmpty() }?.let {
        AdvertisersInfo(modifier = Modifier.padding(top = 4.dp, end = 8.dp).align(Alignment.End), advertisersInfo = it)
    }
    if (state.videoCover != null) {
        TextButton(
            modifier = Modifier.padding(horizontal = 8.dp).withTestTag("ArticleVideoButton"),
            onClick = { send(ArticleEvent.ItemTypeChanged(state.articleId, ContentType.ARTICLE.value)) },
        ) { Text(stringResource(R.string.recipe_watch_video)) }
    }
    state.caption?.render(Modifier.padding(horizontal = 16.dp).withTestTag("ArticleCaption"), markupConfig)
}

/** The rating line under the title (stars, total, count and the date); a tap opens the rating sheet. */
@Composable
internal fun ArticleRatingLine(state: ArticleState, send: (ArticleEvent) -> Unit) {
    val rating = state.rating
    materialRating(
        enabled = state.publicationDate != null,
        rating = rating.totalRating,
        count = rating.count,
        date = state.publicationDate.orEmpty(),
        onClick = { send(ArticleEvent.IndexChanged(rating.userRate)) },
    )
}

/** The subscribe tooltip under the author while the store shows it; once shown it is recorded as seen. */
@Composable
internal fun ArticleAuthorTooltip(state: ArticleState, send: (ArticleEvent) -> Unit) {
    if (!state.shouldShowTooltip) return
    LaunchedEffect(Unit) { send(ArticleEvent.Dismiss) }
    Column(Modifier.padding(horizontal = 16.dp).withTestTag("ArticleAuthorTooltip")) {
        StyledText(text = stringResource(R.string.author_card_tooltip_title), style = AppTheme.typography.subtitle)
        StyledText(text = stringResource(R.string.author_card_tooltip_text), style = AppTheme.typography.caption)
    }
}

/**
 * The rating block (RatingWithContent: title, the stars, the total and count, loading); a star
 * rates the article; the user's rating can be removed; a failed load can be retried.
 */
@Composable
internal fun ArticleRatingBlock(state: ArticleState, send: (ArticleEvent) -> Unit) {
    val rating = state.rating
    RatingWithContent(state = rating, content = { send(ArticleEvent.PageChanged(it)) })
    if (rating.isError) {
        TextButton(modifier = Modifier.padding(horizontal = 16.dp).withTestTag("ArticleRatingRetry"), onClick = { send(ArticleEvent.Refresh) }) {
            Text(stringResource(R.string.retry))
        }
    } else if (rating.userRate > 0 && !rating.isLoading) {
        TextButton(modifier = Modifier.padding(horizontal = 16.dp).withTestTag("ArticleRatingRemove"), onClick = { send(ArticleEvent.BackPressed) }) {
            Text(stringResource(R.string.recipe_rating_remove))
        }
    }
}

/** The sign-in prompt before the comments, while the store enables it (comments on, signed out). */
@Composable
internal fun ArticleRegistrationBlock(state: ArticleState, send: (ArticleEvent) -> Unit) {
    if (!state.isRegistrationBlockEnabled) return
    authorizationPrompt(
        modifier = Modifier.fillMaxWidth().withTestTag("ArticleRegistrationBlock"),
        onLoginClick = { send(ArticleEvent.AuthBlockClick(ArticleSection.REGISTRATION_BLOCK)) },
    )
}

/**
 * The comments block while the config enables comments: the title with the count, the loaded
 * comments (CommentItem; an own comment's remove asks the dialog, a blocked author's comment can
 * be unblocked), the error, and the way to all comments.
 */
@Composable
internal fun ArticleCommentsBlock(state: ArticleState, send: (ArticleEvent) -> Unit) {
    if (!state.isCommentsEnabled) return
    StyledText(
        modifier = Modifier.padding(16.dp).withTestTag("ArticleCommentsTitle"),
        text = stringResource(R.string.comments_title) + " " + state.totalComments,
        style = AppTheme.typography.h6,
    )
    state.comments.forEach { comment ->
        val authorId = comment.score
        if (comment.isBlocked && authorId != null) {
            // The comment's author is its score (as CommentItem's menu reads it); the store
            // unblocks the author and reports it for the comment's place.
            blockedCommentsBlock(isLoading = comment.isHidden) { send(ArticleEvent.PageLoaded(authorId, true)) }
        } else {
            CommentItem(
                comment = comment,
                onLinkClick = { send(ArticleEvent.LinkClick(it)) },
                onDismiss = { send(ArticleEvent.ScrollToComment(comment.id)) },
                showMenu = true,
                analyticsScreen = Screen.ARTICLE,
            )
        }
    }
    if (state.hasCommentsError) {
        StyledText(modifier = Modifier.padding(16.dp), text = stringResource(R.string.comments_error_message), style = AppTheme.typography.body)
    }
    TextButton(
        modifier = Modifier.padding(horizontal = 8.dp).withTestTag("ArticleAllComments"),
        onClick = { send(ArticleEvent.LocationChanged(AnalyticsEvent2.Location.ALL_COMMENTS)) },
    ) { Text(stringResource(R.string.recipe_all_comments)) }
}

/** Removing a comment, while the store asks for it: confirmed (RemoveComment) or withdrawn. */
@Composable
internal fun ArticleCommentRemoveDialog(state: ArticleState, send: (ArticleEvent) -> Unit) {
    ConfirmationDialog(
        isVisible = state.commentToRemove != null,
        onDismiss = { send(ArticleEvent.ScrollToComment(null)) },
        onConfirm = { send(ArticleEvent.RemoveCommentViewEvent) },
    )
}
