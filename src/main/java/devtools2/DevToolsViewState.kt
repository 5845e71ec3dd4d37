package devtools2

import app.devmenu.DevMenuEntity
import app.error.AppError
import app.ui4.MviState

/**
 * State of dev settings screen
 * @param devMenuEntity - Current selected type of DEV menu
 * @param error - Result error of operation
 */
data class DevToolsViewState(
    val devMenuEntity: DevMenuEntity,
    private val error: AppError? = null,
) : MviState
