/*
 * Reducer for the in-app update screen: each action yields a copied state, and a confirm either
 * shows the install dialog once the update is downloaded or records the download request.
 */
package inappupdate.state

import app.ui4.MviViewModel
import ru.x5.platform_services.in_app_update.mvi.InAppUpdateAction

internal class InAppUpdateStore(initialState: InAppUpdateState) :
    MviViewModel<InAppUpdateState, InAppUpdateAction>(initialState) {

    override fun reduce(
        state: InAppUpdateState,
        action: InAppUpdateAction
    ): InAppUpdateState =
        when (action) {
            is InAppUpdateAction.UpdateConfirm -> {
                // Confirming before the download finishes only marks the request; the dialog waits
                // for ShowInstallDialog.
                if (state.updateDownloaded) {
                    state.copy(
                        showInstallDialog = true
                    )
                } else {
                    state.copy(downloadUpdateConfirmed = true)
                }
            }
            is InAppUpdateAction.ShowInstallDialog -> {
                state.copy(
                    showInstallDialog = true,
                    updateDownloaded = true,
                )
            }
            is InAppUpdateAction.InstallDismiss -> {
                // Dismissing clears the request and the error but keeps updateDownloaded, so a
                // later confirm reopens the dialog.
                state.copy(
                    downloadUpdateConfirmed = false,
                    showInstallDialog = false,
                    error = false
                )
            }
            is InAppUpdateAction.Error -> state.copy(
                showInstallDialog = false,
                error = true
            )
        }
}
