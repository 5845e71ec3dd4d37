package app.comments3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.analytics2.OpenScreenTracker
import app.analytics2.AuthAnalytics
import app.analytics2.openScreen
import app.comments2.CommentsState
import app.dialog.ConfirmationDialog
import app.error.AppError
import app.errors.ScreenError
import app.network4.PageState
import app.screens.AnalyticsLocation
import app.screens.Screen
import comment.Comment
import ui2.AppTheme

/*
 * Adapters for the comments screen files (CommentsViewKt, CommentComposables), which
 * were written against another version of CommentsState and of the UI kit, onto the real
 * app.comments2.CommentsState / CommentsStore.
 */

/** The open event is tracked once the first page has been shown (isSuccess turns true). */
internal val CommentsState.trackScreenOpen: Boolean get() = isSuccess

/** The comment selected for removal (CommentsStore.selectComment), which opens the dialog. */
internal val CommentsState.dialogComment: Int? get() = commentToRemove

/** The load error shown in place of the list (the store clears it once content was shown). */
internal val CommentsState.screenError: AppError? get() = error

/**
 * This state has no such flag: once content is shown, CommentsStore sends load failures as
 * CommentsResult effects, which CommentsSingleEventHandler shows as a snackbar.
 */
internal val CommentsState.showErrorSnackbar: Boolean get() = false

internal val CommentsState.isRefreshing: Boolean get() = refreshing

/**
 * The list is scrolled to the top when its first comment changes (a sent comment is put first).
 * GUESS: the state has no scroll request of its own.
 */
internal val CommentsState.scrollToTop: Int? get() = pageState.entities.firstOrNull()?.id

internal val CommentsState.comments: PageState<Comment> get() = pageState

/** The send failure (CommentsStore.setSendCommentError) as the view's error kinds. */
internal val CommentsState.commentError: ScreenError? get() = errorSendComment?.let(ScreenError::of)

/** Cleared by CommentsStore.dismissError, which the input calls back as onCommentSent. */
internal val CommentsState.shouldHideKeyboard: Boolean get() = isSendSuccess

internal fun OpenScreenTracker.trackOpenScreen(screen: Screen) = openScreen(screen)

internal fun AuthAnalytics.track(location: AnalyticsLocation, screen: Screen) = trackLocation(location, screen)

/** The remove-comment confirmation (the same dialog as "My comments"). */
@Composable
internal fun CommentDialog(isVisible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) =
    ConfirmationDialog(isVisible, onDismiss, onConfirm)

/** The comment field of the screen: MessageInput, its focus requested when [requestFocus]. */
@Composable
internal fun CommentInput(
    modifier: Modifier,
    sendComment: () -> Unit,
    state: CommentsState,
    isAuthorized: Boolean,
    onAuthClick: () -> Unit,
    inputValue: (String) -> Unit,
    hideKeyboard: () -> Unit,
    maxLines: Int,
    requestFocus: Boolean,
) = MessageInput(modifier, sendComment, state, isAuthorized, onAuthClick, inputValue, hideKeyboard, maxLines, requestFocus)

/**
 * A clickable rounded surface in the theme's surface colour with its content centred (the login
 * button of the input); icon: no caller passes one.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CommentsButtonSurface(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    cornerRadius: Dp,
    icon: Int? = null,
    content: @Composable () -> Unit,
) = Surface(
    onClick = onClick,
    modifier = modifier,
    shape = RoundedCornerShape(cornerRadius),
    color = AppTheme.colors.surface,
) {
    Box(modifier = Modifier.padding(vertical = 12.dp), contentAlignment = Alignment.Center) { content() }
}
