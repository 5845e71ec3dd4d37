package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.ui2.PermissionState
import app.ui2.PermissionStatus

val PermissionStatus.isGranted: Boolean
    get() = this == PermissionStatus.Granted

/**
 * The state of one runtime permission, kept for this composition. Its status is read from the
 * context when created and again after each request the user answers.
 */
@Composable
fun rememberPermissionState(permission: String): PermissionState {
    val context = LocalContext.current
    val state = remember(permission) { MutablePermissionState(permission, context) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        state.refreshStatus()
    }
    DisposableEffect(state, launcher) {
        state.launcher = launcher
        onDispose { state.launcher = null }
    }
    return state
}

private class MutablePermissionState(
    override val permission: String,
    private val context: Context,
) : PermissionState {
    override var status: PermissionStatus by mutableStateOf(readStatus())
        private set

    var launcher: ManagedActivityResultLauncher<String, Boolean>? = null

    override fun launchPermissionRequest() {
        launcher?.launch(permission)
    }

    fun refreshStatus() {
        status = readStatus()
    }

    private fun readStatus(): PermissionStatus =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied
        }
}
