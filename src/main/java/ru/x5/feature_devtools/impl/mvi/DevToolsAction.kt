/*
 * Actions for the dev tools screen: a start signal and a changed dev menu setting.
 */
package ru.x5.feature_devtools.impl.mvi

import app.devmenu.DevMenuEntity
import app.ui4.MviAction

internal sealed class DevToolsAction : MviAction {
    data object Start : DevToolsAction()
    data class DevSettingChanged(val devMenuEntity: DevMenuEntity) : DevToolsAction()

}
