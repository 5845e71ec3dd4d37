/*
 * Shows Google Play's in-app update flow inside Compose and reacts to how it ends. When the view
 * first enters composition, an effect starts the update flow and registers an install-state
 * listener, which stays registered until the effect is cancelled. The flow's activity result goes
 * through a launcher remembered by Compose to dispatchResult, and install-state changes go to
 * handleInstallState. Both turn these events into the caller's callbacks, and the caller passes
 * them back in as InAppUpdateState. That state decides whether an error snackbar with a retry
 * action or an install confirmation dialog is shown.
 */
package app.inappupdate

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.snackbar.LocalGlobalSnackbarDelegate as LocalGlobalSnackbar
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import app.ui.compose2.ComposeDialogs.showConfirmDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import inappupdate.state.InAppUpdateState
import kotlinx.coroutines.awaitCancellation
import resources.ContentTypeIds

@Composable
internal fun InAppUpdateView(
    appUpdateManager: AppUpdateManager,
    appUpdateInfo: AppUpdateInfo,
    state: InAppUpdateState,
    onError: () -> Unit,
    onDismissUpdate: () -> Unit,
    onDismissInstallDialog: () -> Unit,
    showInstallDialog: () -> Unit,
    updateType: Int
) {
    // The launcher is kept across recompositions. Its callback maps result code 0 to
    // onDismissUpdate and code 1 to onError, and any other code, including Activity.RESULT_OK
    // (-1), calls neither.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        dispatchResult(result, onError, onDismissUpdate)
    }

    // The effect is keyed on Unit, so the flow starts once each time the view enters composition.
    // Leaving composition cancels the effect, which unregisters the listener.
    LaunchedEffect(Unit) {
        registerListener(
            appUpdateManager,
            appUpdateInfo,
            newLauncherWrapper(launcher),
            showInstallDialog,
            onError,
            onDismissUpdate,
            updateType
        )
    }

    // The error case comes first, so while state.error is true the install dialog is not shown,
    // even if showInstallDialog is also set.
    if (state.error) {
        // The retry action starts the update flow again with a new starter that wraps the same
        // launcher, so its result still reaches dispatchResult. The listener is not registered a
        // second time.
        LocalGlobalSnackbar.current.showSnackbar(
            SnackbarState(
                type = SnackbarType.ERROR,
                message = stringResource(ContentTypeIds.inAppUpdateError),
                actionLabel = stringResource(ContentTypeIds.retry).uppercase(),
                actionOnNewLine = true,
                action = {
                    launchUpdateFlow(appUpdateManager, appUpdateInfo, newLauncherWrapper(launcher), updateType)
                }
            )
        )
    } else if (state.showInstallDialog) {
        // Dismissing the dialog calls completeUpdate, which asks Play to install the downloaded
        // update. Confirming only calls onDismissInstallDialog.
        showConfirmDialog(
            title = stringResource(ContentTypeIds.installDialogTitle),
            description = stringResource(ContentTypeIds.installDialogMessage),
            confirmText = stringResource(ContentTypeIds.installDialogConfirm),
            dismissText = stringResource(ContentTypeIds.installDialogDismiss),
            onDismiss = { _, _ -> appUpdateManager.completeUpdate() },
            onConfirm = { onDismissInstallDialog() }
        )
    }
}

/**
 * This is the install-state listener body. DOWNLOADED, FAILED and CANCELED each trigger one
 * callback, and all other statuses, such as PENDING or DOWNLOADING, are ignored.
 */
private fun handleInstallState(onDownloaded: () -> Unit, onFailed: () -> Unit, onCanceled: () -> Unit, installState: InstallState) {
    when (installState.installStatus()) {
        InstallStatus.DOWNLOADED -> onDownloaded.invoke()
        InstallStatus.FAILED -> onFailed.invoke()
        InstallStatus.CANCELED -> onCanceled.invoke()
        else -> { /* no‑op */ }
    }
}

/**
 * Adapts Compose's launcher to the starter interface that Play Core expects, so the update flow's
 * intent sender opens through the Activity Result API.
 */
private fun newLauncherWrapper(launcher: ActivityResultLauncher<IntentSenderRequest>): IntentSenderForResultStarter {
    return IntentSenderForResultStarter { intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options ->
        launchIntentSender(launcher, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options)
    }
}

// Result code 0 means the user canceled the update, 1 means the update flow failed.
private fun dispatchResult(result: ActivityResult, onOk: () -> Unit, onCanceled: () -> Unit) {
    // In InAppUpdateView, onOk is bound to onError and onCanceled to onDismissUpdate, so a failed
    // flow reports an error and a cancel dismisses the update.
    if (result.resultCode == 0) {
        onCanceled.invoke()
    } else if (result.resultCode == 1) {
        onOk.invoke()
    }
}

/**
 * Suspends until cancelled. The finally block is the only place the listener is removed, so
 * cancelling the effect is what stops the manager from calling these callbacks.
 */
private suspend fun registerListener(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo, launcher: IntentSenderForResultStarter, showInstallDialog: () -> Unit, onError: () -> Unit, onDismissUpdate: () -> Unit, updateType: Int) {
    val implListener = InstallStateUpdatedListener { installState ->
        handleInstallState(showInstallDialog, onError, onDismissUpdate, installState)
    }
    // The flow starts before the listener is registered, and the listener stays registered until
    // the calling effect leaves composition.
    launchUpdateFlow(appUpdateManager, appUpdateInfo, launcher, updateType)
    appUpdateManager.registerListener(implListener)
    try {
        awaitCancellation()
    } finally {
        appUpdateManager.unregisterListener(implListener)
    }
}

private fun launchIntentSender(
    activityLauncher: ActivityResultLauncher<IntentSenderRequest>,
    intent: IntentSender,
    requestCode: Int,
    fillInIntent: Intent?,
    flagsMask: Int,
    flagsValues: Int,
    extraFlags: Int,
    options: Bundle?
) {
    // The request is built from the intent sender, the fill-in intent and the flags. setFlags
    // takes values before mask, the reverse of the starter's parameter order. The result arrives
    // in the launcher callback, which is dispatchResult.
    activityLauncher.launch(
        IntentSenderRequest.Builder(intent)
            .setFillInIntent(fillInIntent)
            .setFlags(flagsValues, flagsMask)
            .build()
    )
}

/**
 * Builds AppUpdateOptions for the given updateType and hands Play Core the starter, so the flow's
 * screen opens through the Compose launcher.
 */
private fun launchUpdateFlow(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo, launcher: IntentSenderForResultStarter, updateType: Int) {
    appUpdateManager.startUpdateFlowForResult(
        appUpdateInfo,
        launcher,
        AppUpdateOptions.defaultOptions(updateType),
        777
    )
}
