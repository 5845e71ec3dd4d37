/*
 * Immutable UI state for the in-app update flow; every flag starts false.
 */
package inappupdate.state

import app.ui4.MviState

internal data class InAppUpdateState(
    val downloadUpdateConfirmed: Boolean = false,
    val showInstallDialog: Boolean = false,
    val updateDownloaded: Boolean = false,
    val error: Boolean = false,
) : MviState
