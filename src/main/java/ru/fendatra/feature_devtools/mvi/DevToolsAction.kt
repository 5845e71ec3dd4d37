package ru.fendatra.feature_devtools.mvi

import android.content.Context
import devmenu.DevMenuEntity
import mvi.MviAction

/**
 * Sealed, so an exhaustive when must handle both Start and EnvironmentChanged.
 */
sealed class DevToolsAction : MviAction {
    object Start : DevToolsAction()

    class EnvironmentChanged(
        val context: Context,
        val devMenuEntity: DevMenuEntity,
    ) : DevToolsAction()
}
