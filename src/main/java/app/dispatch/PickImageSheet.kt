package app.dispatch

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import preferences.storage.BottomSheetEntry
import app.ui2.PermissionState
import app.permissions.isGranted
import app.permissions.rememberPermissionState
import app.resources.Strings
import app.screens.ScreenName
import app.tracking.tabScreen
import app.navigation2.ArgName
import app.ui.core.Screens
import app.ui.dialogs.alertDialogContent

object PickImageSheet {
    val composable: @Composable (BottomSheetEntry) -> Unit = { bsEntry ->
        tabScreen(ScreenName.PICK_IMAGE_SCREEN)
        val readPermission =
            rememberPermissionState(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission =
            rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val path = remember {
            // Read once per entry; a missing target becomes an empty string.
            bsEntry.impl.arguments?.getString(ArgName.BS_ENTRY_TARGET.key) ?: ""
        }

        if ((readPermission.status.isGranted && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) ||
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.P &&
                    writePermission.status.isGranted)) {
            pickImageView(path)
        } else {
            alertDialogContent(
                title = androidx.compose.ui.res.stringResource(Strings.pickImageTitle),
                description = androidx.compose.ui.res.stringResource(Strings.pickImageText),
                isVisible = true,
                onDismiss = remember { SimpleLambda(1) },
                onConfirm = remember(writePermission, readPermission) {
                    // Keyed on both states so the confirm callback is rebuilt when either changes;
                    // kind 0 passes the write state first to checkPermission.
                    TaskLambda(0, writePermission, readPermission)
                } as () -> Unit,
                dismissButtonLabel = androidx.compose.ui.res.stringResource(Strings.cancel),
                confirmButtonLabel = androidx.compose.ui.res.stringResource(Strings.confirm),
            )
        }
    }

    fun show() {
        showHelp()
    }

    private fun showHelp() {
        Screens.goBack()
    }

    // Android 9 needs the write permission; other versions ask for the read permission.
    internal fun checkPermission(status: PermissionState, permissionState: PermissionState) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
            status.launchPermissionRequest()
        else permissionState.launchPermissionRequest()
    }
}
