/*
 * Keeps the dev tools screen state in step with DevToolsRepository: the initial state and each
 * Start read its value, falling back to a default DevMenuEntity when it is null. Both actions
 * clear any error.
 */
package ru.x5.feature_devtools.impl.mvi

import app.devmenu.DevMenuEntity
import devtools2.DevToolsViewState
import app.ui4.MviViewModel
import devtools.DevToolsRepository

internal class DevToolsViewModel(
    private val devToolsRepository: DevToolsRepository
) : MviViewModel<DevToolsViewState, DevToolsAction>(
    DevToolsViewState(devToolsRepository.value ?: DevMenuEntity())
) {

    override fun reduce(
        state: DevToolsViewState,
        action: DevToolsAction
    ): DevToolsViewState = when (action) {
        DevToolsAction.Start -> {
            state.copy(
                devMenuEntity = devToolsRepository.value ?: DevMenuEntity(),
                error = null
            )
        }

        is DevToolsAction.DevSettingChanged -> {
            // The repository is written first, so a later Start reads this same entity back.
            devToolsRepository.setValue(action.devMenuEntity)
            state.copy(
                devMenuEntity = action.devMenuEntity,
                error = null
            )
        }
    }

}
