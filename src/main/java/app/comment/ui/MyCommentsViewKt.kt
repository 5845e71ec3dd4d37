/*
 * Builds the My Comments screen: a confirmation dialog whose visibility follows commentToRemove,
 * and a Scaffold whose top bar sends OnBackClick and whose body chooses among disabled, error,
 * loading, login, list and empty views from MyCommentsState and the enabled flag. Nearly every
 * user action leaves as a MyCommentsEvent through onEvent. Going to main after an error is the
 * exception: it calls NavDispatcher directly. MyCommentsContent repeats the deleted-comment check
 * that MyCommentsList applies, so the list composable is never handed only deleted comments.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.comment.R
import app.components.ErrorWithAction
import app.components.actionStateContent
import app.dialog.ConfirmationDialog
import app.navigation2.NavDispatcher
import app.food2.AppBar as AppTopBar
import ui2.AppTheme
import app.ui.resources.R as CoreR
import loader.LoaderBody
import mycomments.mvi.MyCommentsState

@Composable
internal fun MyCommentsView(
    modifier: Modifier = Modifier,
    myCommentsState: MyCommentsState,
    enabled: Boolean,
    onEvent: (MyCommentsEvent) -> Unit = {}
) {
    // Shown while a comment is selected in the state
    ConfirmationDialog(
        myCommentsState.commentToRemove != null,
        { onEvent(MyCommentsEvent.DeleteComment(null)) },
        { onEvent(MyCommentsEvent.RemoveCommentViewEvent) }
    )

       // The Scaffold's inner paddings are passed down so the content sits below the top bar.
       Scaffold(
            modifier = modifier.testTag("MyCommentsView").fillMaxSize(),
            topBar = {
                AppTopBar(
                    title = stringResource(R.string.my_comments_title),
                    onBack = { onEvent(MyCommentsEvent.OnBackClick) },
                    backIconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary)
                )
            },
            backgroundColor = AppTheme.colors.background,
            content = { paddings -> MyCommentsContent(myCommentsState,onEvent,enabled,paddings) }
        )

}

@Composable
private fun MyCommentsContent(state: MyCommentsState, onEvent: (MyCommentsEvent) -> Unit,enabled: Boolean, paddings: PaddingValues) {
    Box(
        modifier = Modifier.fillMaxSize().padding(paddings)

    ) {
        // Branch order sets precedence: a disabled feature hides errors, an error hides the
        // loader, and loading hides the login prompt; for example, isLoading true with enabled
        // false shows LoaderBody.
        when {
            !state.isCommentsEnabled -> {
                ErrorWithAction(
                    modifier = Modifier.fillMaxSize(),
                    alert = stringResource(R.string.my_comments_disabled_title),
                    text = stringResource(R.string.my_comments_disabled_description),
                    xaxis = CoreR.drawable.ic_error,
                    actionText = stringResource(CoreR.string.error_action_button),
                    onAction = { onEvent(MyCommentsEvent.Restart) })
            }


            state.error != null -> {
                state.error.actionStateContent(
                    onMain = NavDispatcher::navigateToMain,
                    onReload = { onEvent(MyCommentsEvent.Restart) }
                )
            }
            state.isLoading -> {
                LoaderBody()
            }

            // enabled comes from the caller rather than the state; when it is false here, a login
            // prompt appears whose button sends Authorize.
            !enabled -> ErrorWithAction(
                onAction = { onEvent(MyCommentsEvent.Authorize) },
                alert = stringResource(R.string.my_comments_login_title),
                actionText = stringResource(CoreR.string.login_button)
            )

            else -> {
                // The list is shown only if at least one comment is not deleted
                if (state.pageState.entities.any { !it.isDeleted }) {
                    MyCommentsList(
                        pageState = state.pageState,
                        onEvent = onEvent
                    )
                } else {
                    // Also shown when entities is empty, since any returns false on an empty list.
                    MyCommentsEmptyView(onEvent = onEvent)
                }
            }
        }
    }
}
