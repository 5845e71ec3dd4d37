/*
 * Shows the sheet that starts a cook timer for a recipe. The body reads the recipe id from the
 * back stack entry, gets the activity-scoped store and renders a start button. Choosing a time
 * hands the start steps to withExactAlarmPermission. Those steps send StartTimer to the store, set
 * a remembered flag and pop the sheet. While that flag is true, the body shows a snackbar saying
 * the timer started.
 */
package app.weldato

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import ru.x5.feature_cook_timer.domain.WeldaToTime
import app.weldato.ui.startTimerButton
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.ui.LocalComponentActivity
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import bottomsheet.BottomSheetView
import app.snackbar.LocalGlobalSnackbarDelegate
import org.koin.androidx.compose.koinViewModel

/** Compose: только UI, state из store, onEvent(StartTimer(...)). */
object WeldaToSheetComposables {

    @Composable
    fun ColumnScope.WeldaToSheet(
        context: ComponentActivity,
        store: WeldaToStore,
        recipeId: Int,
        hasAutoOpenedSheet: MutableState<Boolean>
    ) {
        WeldaToSheetView(context, store, recipeId, hasAutoOpenedSheet)
    }

    @Composable
    fun ColumnScope.WeldaToSheetContent(bsEntry: NavBackStackEntry) {
        WeldaToSheetBody(bsEntry)
    }

    fun showTimePicker(
        context: ComponentActivity,
        store: WeldaToStore,
        recipeId: Int,
        hasAutoOpenedSheet: MutableState<Boolean>,
        cookTime: WeldaToTime
    ) {
        showTimePickerDialog(context, store, recipeId, hasAutoOpenedSheet, cookTime)
    }

    private fun showTimePickerDialog(
        context: ComponentActivity,
        store: WeldaToStore,
        recipeId: Int,
        hasAutoOpenedSheet: MutableState<Boolean>,
        cookTime: WeldaToTime
    ) {
        // The start steps run only inside the block given to withExactAlarmPermission, so that
        // function decides when and whether they run.
        withExactAlarmPermission(context) {
            onTimerStarted(store, cookTime, recipeId, hasAutoOpenedSheet)
        }
    }

    @Composable
    private fun ColumnScope.WeldaToSheetBody(bsEntry: NavBackStackEntry) {
        val context = LocalComponentActivity.current
        val store = koinViewModel<WeldaToStore>(viewModelStoreOwner = context)
        // This flag is local to this composition and starts as false whenever the body enters
        // composition again.
        val hasAutoOpenedSheet = remember { mutableStateOf(false) }

        // The flag is read during composition, so setting it to true recomposes the body and
        // enters this branch.
        if (isSheetOpen(hasAutoOpenedSheet)) {
            val message = stringResource(R.string.cook_timer_started)
            val snackbarDelegate = LocalGlobalSnackbarDelegate.current
            // The effect is keyed on Unit, so the snackbar is shown once for as long as this
            // branch stays in composition.
            LaunchedEffect(Unit) {
                snackbarDelegate.showSnackbar(SnackbarState(SnackbarType.DEFAULT, message))
            }
        }

        val args = bsEntry.arguments
        // Without an arguments bundle, no sheet content is drawn.
        if (args != null) {
            // getInt returns 0 when the key is absent, so a missing id becomes recipeId 0.
            val recipeId = args.getInt(ArgName.MATERIAL_ID.key)
            BottomSheetView(modifier = Modifier.padding(horizontal = 16.dp)) {
                WeldaToSheet(context, store, recipeId, hasAutoOpenedSheet)
            }
        }
    }

    @Composable
    private fun ColumnScope.WeldaToSheetView(
        context: ComponentActivity,
        store: WeldaToStore,
        recipeId: Int,
        hasAutoOpenedSheet: MutableState<Boolean>
    ) {
        // The callback is rebuilt only when context, store or recipeId changes. It always captures
        // the same hasAutoOpenedSheet state object.
        val onTimerSelected = remember(context, store, recipeId) {
            { time: WeldaToTime -> showTimePicker(context, store, recipeId, hasAutoOpenedSheet, time) }
        }
        startTimerButton(onTimerSelected)
    }

    /**
     * The steps run in a fixed order: send the start event, set the flag to true, then pop the
     * sheet off the back stack.
     */
    private fun onTimerStarted(
        store: WeldaToStore,
        cookTime: WeldaToTime,
        recipeId: Int,
        hasAutoOpenedSheet: MutableState<Boolean>
    ) {
        store.onEvent(TimerAction.StartTimer(cookTime, recipeId))
        setSheetOpen(hasAutoOpenedSheet, true)
        NavDispatcher.popBackStack()
    }

    private fun isSheetOpen(property: MutableState<Boolean>): Boolean = property.value

    private fun setSheetOpen(property: MutableState<Boolean>, value: Boolean) {
        property.value = value
    }

    /**
     * This is the content lambda for a bottom sheet route that receives the back stack entry, and
     * it is forwarded to WeldaToSheetContent.
     */
    val composableLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        WeldaToSheetContent(bsEntry)
    }
}
