/*
 * Lists the dev-tools MVI actions as a sealed hierarchy, so a when over them is exhaustive: Start,
 * and EnvironmentChanged carrying a Context and a DevMenuEntity.
 */
package ru.fendatra.feature_devtools.mvi

import android.content.Context
import app.devmenu.DevMenuEntity
import app.ui4.MviAction

sealed class DevToolsAction : MviAction {
    object Start : DevToolsAction()

    class EnvironmentChanged(
        val context: Context,
        val devMenuEntity: DevMenuEntity,
    ) : DevToolsAction()
}
