package app.cookingmode

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.ui.LocalComponentActivity
import app.weldato.TimerAction
import app.weldato.TimerStatus
import app.weldato.WeldaToStore
import app.weldato.ui.TimerDisplay
import org.koin.androidx.compose.koinViewModel
import androidx.compose.material.Text
import resources.TimerStrings
import testing.withTestTag
import ui2.AppTheme

/**
 * The cooking mode's timer button, as the cooking mode's timer events go (CookingModeEvent): with
 * no timer it opens the start sheet (TurnOnWeldaTo; the store tracks the start); a running or paused timer
 * shows its time left and opens the controls sheet; a run-out timer is turned off and the start
 * sheet opened again (ReinitWeldaTo).
 */
@Composable
internal fun CookTimerButton(recipeId: Int) {
    val store = koinViewModel<WeldaToStore>(viewModelStoreOwner = LocalComponentActivity.current)
    val state = store.state.stateFlow.collectAsState().value
    TextButton(
        modifier = Modifier.withTestTag("CookingModeTimerButton"),
        onClick = {
            when (state.status) {
                TimerStatus.Idle -> NavDispatcher.navigate(Route.StartWeldaTo.buildPath(recipeId))
                TimerStatus.Running, TimerStatus.Paused ->
                    NavDispatcher.navigate(Route.WeldaToControls.buildPath(false))
                TimerStatus.Finished -> {
                    store.onEvent(TimerAction.StopTimer)
                    NavDispatcher.navigate(Route.StartWeldaTo.buildPath(recipeId))
                }
            }
        },
    ) {
        if (state.status == TimerStatus.Running || state.status == TimerStatus.Paused) {
            TimerDisplay(Modifier, state.timeLeft, 0, AppTheme.typography.body)
        } else {
            Text(stringResource(TimerStrings.startTimer), color = AppTheme.colors.link)
        }
    }
}
