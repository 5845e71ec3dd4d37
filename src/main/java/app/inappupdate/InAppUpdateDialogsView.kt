/*
 * Shows the in-app update dialogs, driven by Play Core update info and an activity-scoped store.
 * On first composition it queries the update info once. A downloaded update dispatches
 * ShowInstallDialog, and on that first query an available, allowed flexible update calls
 * onDismiss. When the store later confirms a download and no info is held, it queries again. The
 * update view is composed only when info is held and the install dialog is requested, a download
 * is confirmed or the type is immediate, and its callbacks become store actions.
 */
package app.inappupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.system.exitProcess
import org.koin.androidx.compose.koinViewModel
import ru.x5.platform_services.in_app_update.mvi.InAppUpdateAction
import inappupdate.state.InAppUpdateStore
import app.ui.LocalComponentActivity

@Composable
fun InAppUpdateDialogsView(isImmediateType: Boolean, onDismiss: () -> Unit = {}) {
    val context = LocalContext.current
    val activity = LocalComponentActivity.current
    val manager = remember { AppUpdateManagerFactory.create(context) }
    val installState = remember { mutableStateOf<AppUpdateInfo?>(null) }
    // Scoping the store to the activity lets other composables in that activity share this state.
    val store = koinViewModel<InAppUpdateStore>(viewModelStoreOwner = activity)
    val state = store.state.collectAsState().value
    val updateType = if (isImmediateType) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE

    // Queries the Play Store for update info and remembers the result
    val requestUpdateInfo: (Boolean) -> Unit = { isFirstCheck ->
        manager.appUpdateInfo.addOnSuccessListener { info ->
            installState.value = info
            // A downloaded update asks for the install dialog on every query, whether it is the
            // first query or a later one.
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                store.dispatch(InAppUpdateAction.ShowInstallDialog)
            } else if (isFirstCheck &&
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(updateType)) &&
                !isImmediateType
            ) {
                onDismiss()
            }
        }
    }

    LaunchedEffect(Unit) {
        requestUpdateInfo(true)
    }
    // This runs again whenever the flag changes. Passing false keeps a later query from calling
    // onDismiss.
    LaunchedEffect(state.downloadUpdateConfirmed) {
        if (state.downloadUpdateConfirmed && installState.value == null) requestUpdateInfo(false)
    }
    if ((state.showInstallDialog || state.downloadUpdateConfirmed || isImmediateType) && installState.value != null) {
        val info = installState.value ?: return
        InAppUpdateView(
            manager,
            info,
            state,
            { store.dispatch(InAppUpdateAction.Error) },
            {
                // An immediate update cannot be skipped, so dismissing closes the app
                if (isImmediateType) exitProcess(0)
                // Clearing the info hides the view. It also lets a later confirmation query the
                // info again.
                installState.value = null
                store.dispatch(InAppUpdateAction.InstallDismiss)
            },
            { store.dispatch(InAppUpdateAction.InstallDismiss) },
            { store.dispatch(InAppUpdateAction.ShowInstallDialog) },
            updateType
        )
    }
}
