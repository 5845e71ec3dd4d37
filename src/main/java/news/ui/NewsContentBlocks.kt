package news.ui

import analyticsevents.AnalyticsEvent2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article2.ArticleSection
import app.comments3.CommentItem
import app.comments3.blockedCommentsBlock
import app.dialog.ConfirmationDialog
import app.rating.ui.RatingWithContent
import app.screens.Screen
import app.snackbar.GlobalSnackbarState
import app.snackbar.LocalGlobalSnackbarDelegate
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import app.toggle.ToggleState
import app.ui.components3.StyledText
import material.NewsState
import org.koin.compose.koinInject
import ru.x5.feature_news.mvi.NewsAction
import ru.x5.feature_news.mvi.NewsEvent
import ru.x5.food.R
import testing.withTestTag
import ui2.AppTheme

/*
 * The news screen's rating, comments and registration blocks and its comment dialogs, joined to
 * the store through the screen's events (NewsEvent.dispatch) as the recipe screen's
 * (RecipeScreenJoins.kt) are: the first commit's RatingWithContent, CommentItem,
 * blockedCommentsBlock and ConfirmationDialog.
 */

/**
 * The rating block (RatingWithContent: the stars, loading, the user's rate); a star rates the news
 * item (RatingSelected), the user's rating can be removed (RemoveRating), a failed load retried
 * (LoadRating).
 */
@Composable
internal fun NewsRatingBlock(state: NewsState, event: (NewsEvent) -> Unit) {
    val rating = state.rating
    RatingWithContent(state = rating, content = { event(NewsEvent.RatingSelected(it)) })
    if (rating.isError) {
        TextButton(modifier = Modifier.padding(horizontal = 16.dp).withTestTag("NewsRatingRetry"), onClick = { event(NewsEvent.LoadRating) }) {
            Text(stringResource(R.string.retry))
        }
    } else if (rating.userRate > 0 && !rating.isLoading) {
        TextButton(modifier = Modifier.padding(horizontal = 16.dp).withTestTag("NewsRatingRemove"), onClick = { event(NewsEvent.RemoveRating) }) {
            Text(stringResource(R.string.recipe_rating_remove))
        }
    }
}

/**
 * The comments block while the config enables comments: the title with the count, the first
 * comments (CommentItem: an own comment's remove asks the dialog, the menu's blocking reports its
 * progress as CommentsLoadingChanged; a blocked author's comment can be unblocked), the error, the
 * way to all comments and, signed out, the sign-in to comment.
 */
@Composable
internal fun NewsCommentsBlock(state: NewsState, event: (NewsEvent) -> Unit) {
    if (!state.isCommentsEnabled) return
    val isAuthorized = koinInject<ToggleState>().flow.collectAsState().value
    Column(Modifier.withTestTag("NewsComments")) {
        StyledText(
            modifier = Modifier.padding(16.dp).withTestTag("NewsCommentsTitle"),
            text = stringResource(R.string.comments_title) + " " + state.totalComments,
            style = AppTheme.typography.h6,
        )
        val menuCallback: (Int?, Boolean, Boolean) -> Unit = { id, loading, refreshing ->
            id?.let { event(NewsEvent.CommentsLoadingChanged(it, loading, refreshing)) }
        }
        state.comments.forEach { comment ->
            val authorId = comment.score
            if (comment.isBlocked && authorId != null) {
                // The comment's author is its score (as CommentItem's menu reads it); the store
                // marks the unblocking with isDeleting.
                blockedCommentsBlock(isLoading = comment.isDeleting) { event(NewsEvent.UnblockClick(authorId)) }
            } else {
                CommentItem(
                    comment = comment,
                    onLinkClick = { event(NewsEvent.LinkClick(it)) },
                    onDismiss = { event(NewsEvent.RemoveCommentClick(comment.id)) },
                    showMenu = true,
                    analyticsScreen = Screen.NEWS,
                    menuCallback = menuCallback,
                )
            }
        }
        if (state.hasCommentsError) {
            StyledText(modifier = Modifier.padding(16.dp), text = stringResource(R.string.comments_error_message), style = AppTheme.typography.body)
        }
        TextButton(
            modifier = Modifier.padding(horizontal = 8.dp).withTestTag("NewsAllComments"),
            onClick = { event(NewsEvent.CommentsClick(AnalyticsEvent2.Location.ALL_COMMENTS)) },
        ) { Text(stringResource(R.string.comments_all)) }
        if (!isAuthorized) {
            TextButton(
                modifier = Modifier.padding(horizontal = 8.dp).withTestTag("NewsCommentsSignIn"),
                onClick = { event(NewsEvent.AuthClick(ArticleSection.COMMENTS)) },
            ) { Text(stringResource(R.string.comments_action)) }
        }
    }
}

/** The registration block while the store enables it (comments on, signed out); its button signs in. */
@Composable
internal fun NewsRegistrationBlock(state: NewsState, event: (NewsEvent) -> Unit) {
    if (!state.isRegistrationBlockEnabled) return
    Column(Modifier.padding(16.dp).withTestTag("NewsRegistrationBlock")) {
        StyledText(text = stringResource(R.string.login_card_title), style = AppTheme.typography.h6)
        StyledText(text = stringResource(R.string.not_auth_comments_description), style = AppTheme.typography.body)
        TextButton(onClick = { event(NewsEvent.AuthClick(ArticleSection.REGISTRATION_BLOCK)) }) {
            Text(stringResource(R.string.add_review_unauthorized_registration_title))
        }
    }
}

/**
 * The dialog removing a comment while the store holds one to remove (RemoveCommentViewEvent, or
 * the request withdrawn), and the comment-block error, shown once and then cleared in the store.
 */
@Composable
internal fun NewsCommentDialogs(state: NewsState, event: (NewsEvent) -> Unit, onAction: (NewsAction) -> Unit) {
    ConfirmationDialog(
        isVisible = state.commentToRemove != null,
        onDismiss = { event(NewsEvent.RemoveCommentClick(null)) },
        onConfirm = { event(NewsEvent.RemoveCommentViewEvent) },
    )
    val snackbar = LocalGlobalSnackbarDelegate.current
    val errorText = stringResource(R.string.error_default)
    LaunchedEffect(state.blockCommentError) {
        if (state.blockCommentError) {
            snackbar.showSnackbar(GlobalSnackbarState(type = SnackbarType.ERROR, message = errorText, strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS))
            onAction(NewsAction.CommentAction.ClearBlockCommentError)
        }
    }
}
