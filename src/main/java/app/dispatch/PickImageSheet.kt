/*
 * Bottom-sheet destination for picking an image: it records the screen, remembers the target path
 * from the entry arguments, and shows the picker only once media access is granted. On Android 9
 * that takes the write-storage permission; above it, the read permission, which is the
 * media-images permission from Android 13 on. Otherwise an alert dialog is shown whose dismiss
 * action pops the back stack and whose confirm action requests the permission that fits the
 * version.
 */
package app.dispatch

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import app.resources.Strings
import app.screens.Screen as ScreenName
import app.core3.TrackScreen
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import alertdialog.alertDialogContent

object PickImageSheet {
    val composable: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        TrackScreen(ScreenName.PICK_IMAGE_SCREEN)
        val readPermission =
            rememberPermissionState(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission =
            rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val path = remember {
            // Remembered without keys, so the path stays fixed for this composition; it falls back
            // to an empty string.
            bsEntry.arguments?.getString(ArgName.BS_ENTRY_TARGET.key) ?: ""
        }

        if ((readPermission.status.isGranted && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) ||
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.P &&
                    writePermission.status.isGranted)) {
            pickImage(path)
        } else {
            alertDialogContent(
                titleText = androidx.compose.ui.res.stringResource(Strings.pickImageTitle),
                descriptionText = androidx.compose.ui.res.stringResource(Strings.pickImageText),
                showCloseIcon = true,
                onToChangeShow = remember { { show() } },
                onToHandleSuccess = remember(writePermission, readPermission) {
                    // Keyed on both states so the confirm callback is rebuilt when either changes;
                    // the write state goes first to checkPermission.
                    { checkPermission(writePermission, readPermission) }
                },
                confirmText = androidx.compose.ui.res.stringResource(Strings.cancel),
                dismissText = androidx.compose.ui.res.stringResource(Strings.confirm),
            )
        }
    }

    /**
     * Dismissal entry point; it delegates to showHelp, which only pops the navigation back stack.
     */
    fun show() {
        showHelp()
    }

    private fun showHelp() {
        NavDispatcher.popBackStack()
    }

    // Android 9 needs the write permission; other versions ask for the read permission.
    internal fun checkPermission(status: PermissionState, permissionState: PermissionState) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
            status.launchPermissionRequest()
        else permissionState.launchPermissionRequest()
    }
}
