/*
 * Builds the avatar-change screen from a ChangeAvatarStore view-model scoped to the current
 * ViewModelStoreOwner. Its state flow is collected and rendered through the state surface and an
 * error dialog. Every user event from either place goes through one onAction lambda, which hands
 * the event and the view-model to the injected AvatarEventHandler. screenContent ignores its
 * back-stack entry and only calls profileScreen.
 */
package app.profile3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import resources.ContentTypeIds
import app.pages.ui.stateContentEntry as stateSurface
import app.profile.avatar.AvatarEvent
import app.profile.avatar.AvatarEventHandler
import app.profile.avatar.ChangeAvatarStore
import app.resources.ids.StringIds
import alertdialog.alertDialogContent
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Screen-level composable that wires the avatar screen UI with its view-model.
 */
object ProfileDestination {

    val screenContent: @Composable (NavBackStackEntry) -> Unit =
        {
            profileScreen()
        }

    @Composable
    internal fun profileScreen() {
        profileScreenContent()
    }

    @Composable
    private fun profileScreenContent() {
        // checkNotNull throws IllegalStateException when no owner is provided, so this screen must
        // be composed under a navigation entry or activity that supplies one.
        val owner =
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        val viewModel: ChangeAvatarStore =
            koinViewModel(
                viewModelStoreOwner = owner,
            )
        // Get State instance
        val state = viewModel.state.stateFlow.collectAsState().value
        val eventHandler: AvatarEventHandler = koinInject()
        // Keying remember on the handler and view-model keeps one lambda instance across
        // recompositions, and builds a new one only when either dependency changes.
        val onAction: (AvatarEvent) -> Unit = remember(eventHandler, viewModel) {
            { event -> eventHandler.handleEvent(viewModel, event) }
        }

        // Render Content
        stateSurface(
            state = state,
            onViewEvent = onAction,
        )

        // state.isShowSaveErrorDialog is passed as showCloseIcon, and both the dismiss and success
        // callbacks send the same OnCloseClick event, so the handler cannot tell them apart.
        alertDialogContent(
            showCloseIcon = state.isShowSaveErrorDialog,
            titleText = stringResource(StringIds.LabelSubtitle),
            descriptionText = stringResource(StringIds.LabelConfirm),
            dismissText = stringResource(ContentTypeIds.alertDismiss),
            onToChangeShow = {
                onAction(AvatarEvent.OnCloseClick.INSTANCE)
            },
            onToHandleSuccess = { onAction(AvatarEvent.OnCloseClick.INSTANCE) },
            confirmText = null,
        )
    }
}
