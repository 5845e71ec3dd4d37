package app.ui2

import androidx.compose.runtime.Stable

/** Whether a runtime permission is granted (app.permissions.rememberPermissionState). */
sealed interface PermissionStatus {
    data object Granted : PermissionStatus

    data object Denied : PermissionStatus
}

/** One runtime permission: its current status, and the request that updates it. */
@Stable
interface PermissionState {
    val permission: String
    val status: PermissionStatus

    /** Shows the system request; status is read again when the user answers. */
    fun launchPermissionRequest()
}
