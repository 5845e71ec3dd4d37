/*
 * Renders the comments screen from a CommentsState and turns user actions into the callbacks and
 * CommentsEvent values it is given. CommentsView reruns onStart when authorization changes and
 * logs a screen open. It shows a dialog when a comment is selected, then picks exactly one body:
 * an error screen, a loader or the comment content. CommentsViewResult lays out a pull-to-refresh
 * list, a snackbar host of its own and the input field. CommentErrorSnackbar sends the current
 * commentError to one of three snackbars that share that host.
 */
package app.comments3

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.analytics2.OpenScreenTracker
import app.comments.R
import app.comments2.CommentsState
import app.errors.ScreenError
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.snackbar.ErrorSnackbar
import app.snackbar.NoConnectionSnackbar
import app.snackbar.GlobalSnackbarState
import app.snackbar.SnackbarType
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarController
import app.ui.compose.keyboardPadding
import app.ui.compose.showSnackbar
import app.ui.error.ErrorScreen
import app.ui.loader.Loader
import app.ui.loader.RefreshIndicator
import testing.withTestTag as screenTag
import app.ui.pullrefresh.pullRefresh
import app.ui.pullrefresh.rememberPullRefreshState
import ui2.AppTheme
import app.ui.topbar.AppTopBar
import app.uikit.R as UiKitR
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CommentsView(
    state: CommentsState,
    isAuthorized: Boolean,
    onStart: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    sendComment: () -> Unit,
    onAuthClick: () -> Unit,
    onLoadMorePages: () -> Unit,
    inputValue: (String) -> Unit,
    onErrorClear: () -> Unit,
    hideKeyboard: () -> Unit,
    isInputEnabled: Boolean,
    onEvent: (CommentsEvent) -> Unit = {},
) {
    // Because the effect is keyed on isAuthorized, onStart(false) runs on first composition and
    // again each time authorization flips. false marks a normal load, unlike the pull-to-refresh
    // call onStart(true).
    LaunchedEffect(isAuthorized) {
        onStart(false)
    }
    val openScreenTracker: OpenScreenTracker = koinInject()
    // The key is the flag itself, so tracking happens only when the effect starts or restarts with
    // the flag true. Recompositions that keep it true do not log again.
    LaunchedEffect(state.trackScreenOpen) {
        if (state.trackScreenOpen) {
            openScreenTracker.trackOpenScreen(Screen.COMMENTS)
        }
    }
    // The dialog is visible only while dialogComment is non-null; its two callbacks are forwarded
    // as events through onEvent, the first sending ShowCommentAtEvent with a null comment.
    CommentDialog(
        state.dialogComment != null,
        { onEvent(CommentsEvent.ShowCommentAtEvent(null)) },
        { onEvent(CommentsEvent.RemoveCommentViewEvent) },
    )
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        modifier = modifier.screenTag("CommentsView"),
        scaffoldState = scaffoldState,
        topBar = {
            AppTopBar(
                title = stringResource(R.string.comments_title),
                onBackClick = onBackClicked,
                iconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary),
                actions = {},
            )
        },
        backgroundColor = AppTheme.colors.backgroundPrimary,
    ) { _ ->
        val screenError = state.screenError
        // screenError is checked before isLoading, so an error that arrives while loading replaces
        // the loader; retry repeats the same non-refresh start as the auth effect.
        if (screenError != null) {
            ErrorScreen(
                error = screenError,
                onMainClick = NavDispatcher::navigateToMain,
                onRetryClick = { onStart(false) },
            )
        } else if (state.isLoading) {
            Loader()
        } else {
            CommentsViewResult(
                state,
                sendComment,
                onAuthClick,
                onLoadMorePages,
                onStart,
                inputValue,
                onErrorClear,
                hideKeyboard,
                isInputEnabled,
                isAuthorized,
                onEvent,
            )
        }
        // Shown once each time showErrorSnackbar becomes true, not on every recomposition.
        if (state.showErrorSnackbar) {
            // This is built on every recomposition, but only the instance captured when the effect
            // below starts is shown.
            val message = GlobalSnackbarState(
                SnackbarType.ERROR,
                stringResource(UiKitR.string.error_default),
                duration = SnackbarDuration.Short,
            )
            // This is the app-wide snackbar controller from a composition local, separate from the
            // screen-local host in CommentsViewResult.
            val snackbarController = LocalSnackbarController.current
            LaunchedEffect(Unit) {
                snackbarController.show(message)
            }
        }
    }
}

@Composable
fun CommentsViewResult(
    state: CommentsState,
    sendComment: () -> Unit,
    onAuthClick: () -> Unit,
    onLoadMorePages: () -> Unit,
    onStart: (Boolean) -> Unit,
    inputValue: (String) -> Unit,
    onErrorClear: () -> Unit,
    hideKeyboard: () -> Unit,
    isInputEnabled: Boolean,
    isAuthorized: Boolean,
    onEvent: (CommentsEvent) -> Unit = {},
) {
    // The effect below launches the scroll in this remembered scope, so a scroll already under way
    // is not cancelled when scrollToTop changes again.
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // isRefreshing drives the indicator state; a completed pull calls onStart(true) to request a
    // refresh rather than a full load.
    val pullRefreshState = rememberPullRefreshState(state.isRefreshing, { onStart(true) })
    // Keyed on scrollToTop, the effect runs on entry and on every change of that value, so the
    // list jumps to item 0 in both cases.
    LaunchedEffect(state.scrollToTop) {
        coroutineScope.launch {
            listState.scrollToItem(0)
        }
    }
    // The pull gesture is attached to the outer box so that it covers the list and the input. The
    // indicator is drawn after the Column and aligned top-center, so it sits over the list.
    Box(Modifier.pullRefresh(pullRefreshState)) {
        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the list all height left after the snackbar host and the input take
            // their own size.
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                CommentsList(
                    onLoadMore = onLoadMorePages,
                    comments = state.comments,
                    isAuthorized = isAuthorized,
                    emptyContent = {},
                    listState = listState,
                    onEvent = onEvent,
                )
            }
            // The host is remembered so queued snackbars survive recomposition; comment errors are
            // shown here, above the input, not through the global controller.
            val snackbarHostState = remember { SnackbarHostState() }
            SnackbarHost(snackbarHostState, Modifier, snackbar = { data -> Snackbar(data) })
            CommentErrorSnackbar(state, hideKeyboard, onErrorClear, snackbarHostState, sendComment)
            CommentInput(
                Modifier.keyboardPadding(),
                sendComment,
                state,
                isAuthorized,
                onAuthClick,
                inputValue,
                hideKeyboard,
                4,
                isInputEnabled,
            )
        }
        RefreshIndicator(state.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
private fun CommentErrorSnackbar(
    state: CommentsState,
    hideKeyboard: () -> Unit,
    onErrorClear: () -> Unit,
    snackbarHostState: SnackbarHostState,
    sendComment: () -> Unit,
) {
    // Unauthorized and NoConnection each get their own snackbar, any other non-null error gets the
    // generic one, and null shows nothing. Only the unauthorized case is given no sendComment
    // retry.
    when (state.commentError) {
        is ScreenError.Unauthorized -> {
            UnauthorizedSnackbar({ hideKeyboard() }, { onErrorClear() }, snackbarHostState)
        }
        is ScreenError.NoConnection -> {
            NoConnectionSnackbar({ hideKeyboard() }, { onErrorClear() }, snackbarHostState, sendComment)
        }
        else -> {
            if (state.commentError != null) {
                ErrorSnackbar({ hideKeyboard() }, { onErrorClear() }, snackbarHostState, sendComment)
            }
        }
    }
}

@Composable
private fun UnauthorizedSnackbar(
    hideKeyboard: () -> Unit,
    onErrorClear: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // Runs on every composition of this snackbar
    hideKeyboard()
    // Both snackbar callbacks below clear the error, so acting on the snackbar and dismissing it
    // end in the same state.
    val coroutineScope = rememberCoroutineScope()
    showSnackbar(
        coroutineScope,
        stringResource(R.string.comments_error_message),
        stringResource(R.string.comments_error_action),
        { onErrorClear() },
        { onErrorClear() },
        snackbarHostState,
    )
}
