/*
 * Renders the timer controls bottom sheet. The sheet entry gets the activity-scoped WeldaToStore,
 * collects its state and reads a navigation flag from the back stack entry, then passes both to
 * TimerScreen. User actions go back to the store through onEvent. Whenever the collected status is
 * Idle, the sheet pops itself off the navigation back stack.
 */
package app.weldato

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.weldato.ui.TimerScreen
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.ui.LocalComponentActivity
import bottomsheet.BottomSheetView
import org.koin.androidx.compose.koinViewModel
import ui2.AppTheme

/** Compose и Android API: только UI, подписка на state/event из store, навигация. */
object WeldaToBottomSheetComposables {

    @Composable
    fun ColumnScope.WeldaToBottomSheet(bsEntry: NavBackStackEntry) {
        WeldaToBottomSheetContent(bsEntry)
    }

    @Composable
    fun ColumnScope.WeldaToControlsBottomSheet(
        state: WeldaToState,
        canNavigateToRecipe: Boolean,
        store: WeldaToStore
    ) {
        WeldaToControlsContent(state, canNavigateToRecipe, store)
    }

    @Composable
    private fun ColumnScope.WeldaToBottomSheetContent(bsEntry: NavBackStackEntry) {
        val activity = LocalComponentActivity.current
        // Scoping to the activity instead of the back stack entry lets this sheet share one store
        // instance with other screens that also use the activity as owner.
        val store = koinViewModel<WeldaToStore>(viewModelStoreOwner = activity)
        val state = store.state.stateFlow.collectAsState().value
        // The flag is read only once for this composition. If the arguments bundle or the key is
        // missing, the value is false.
        val canNavigateToRecipe = remember {
            bsEntry.arguments?.getBoolean(ArgName.CAN_NAVIGATE_TO_RECIPE.key) ?: false
        }

        // The effect is keyed on status, so it runs again on every status change. If the status is
        // already Idle on first composition, the sheet closes at once.
        LaunchedEffect(state.status) {
            if (state.status == TimerStatus.Idle) {
                NavDispatcher.popBackStack()
            }
        }

        BottomSheetView(backgroundColor = AppTheme.colors.sheetBackground) {
            WeldaToControlsBottomSheet(state, canNavigateToRecipe, store)
        }
    }

    @Composable
    private fun ColumnScope.WeldaToControlsContent(
        state: WeldaToState,
        canNavigateToRecipe: Boolean,
        store: WeldaToStore
    ) {
        val recipeId = state.recipeId
        val timeLeft = state.timeLeft
        val isFinished = state.status == TimerStatus.Finished
        val isPaused = state.status == TimerStatus.Paused
        // The callback is remembered per store, so TimerScreen gets the same lambda across
        // recompositions.
        val onEvent = remember(store) { { event: TimerAction -> sendEvent(store, event) } }

        TimerScreen(
            timerId = recipeId,
            showMessageButton = canNavigateToRecipe,
            timeLeft = timeLeft,
            isRunning = !isPaused && !isFinished,
            isStopConfirmationDialogVisible = state.dialog == TimerDialog.StopConfirmation,
            onTimerViewEvent = onEvent
        )
    }

    private fun sendEvent(store: WeldaToStore, event: TimerAction) {
        store.onEvent(event)
    }

    /**
     * This is the content lambda that addWeldaToRoute registers for the bottom sheet route.
     */
    val composableLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        WeldaToBottomSheet(bsEntry)
    }
}
