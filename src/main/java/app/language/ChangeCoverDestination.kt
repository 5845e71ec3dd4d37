package app.language

import alertdialog.alertDialogContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import app.changecover.ActionHandler
import app.changecover.CoverAction
import app.changecover.CoverEditStore
import app.core3.composable
import app.navigation2.Route
import app.resources.ids.StringIds
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import resources.ContentTypeIds

/**
 * Registers the change-cover screen (Route.ChangeCoverScreen, opened from the profile's image
 * sections sheet): CoverEditStore and its ActionHandler as ProfileModules binds them, the screen
 * and its save error dialog, wired as the avatar screen (app.profile3.ProfileDestination).
 */
fun NavGraphBuilder.changeCoverNavigation() {
    composable(route = Route.ChangeCoverScreen.path) {
        ChangeCoverRoute()
    }
}

@Composable
private fun ChangeCoverRoute() {
    val store: CoverEditStore = koinViewModel()
    val state = store.store.stateFlow.collectAsState().value
    val handler: ActionHandler = koinInject()
    val onAction: (CoverAction) -> Unit = remember(handler, store) {
        { action -> handler.handle(store, action) }
    }

    ChangeCoverScreen(state = state, onViewEvent = onAction)

    // Shown after a failed save; dismissing it resets the flag (OnShareClick -> resetState).
    alertDialogContent(
        showCloseIcon = state.isShowSaveErrorDialog,
        titleText = stringResource(StringIds.LabelSubtitle),
        descriptionText = stringResource(StringIds.LabelConfirm),
        dismissText = stringResource(ContentTypeIds.alertDismiss),
        onToChangeShow = { onAction(CoverAction.OnShareClick.INSTANCE) },
        onToHandleSuccess = { onAction(CoverAction.OnShareClick.INSTANCE) },
        confirmText = null,
    )
}
