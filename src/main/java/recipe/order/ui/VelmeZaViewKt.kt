/*
 * Hosts the product card in a bottom sheet, choosing between a retry button and the detail body
 * from the error and serving flags, with a loading indicator composed after either.
 */
package recipe.order.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bottomsheet.BottomSheetView
import app.components.RepeatActionButton
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState

@Composable
fun VelmeZaScreen(
    modifier: Modifier = Modifier,
    state: VelmeZaState.ProductCardState,
    onAction: (VelmeZaEvent) -> Unit = {}
) {
    BottomSheetView(
        modifier = modifier.fillMaxWidth()
    ) {
        when {
            // The retry sends LoadProductById only when state.data is non-null; otherwise tapping
            // does nothing.
            state.hasError -> RepeatActionButton(
                isPrimaryAction = true, onClick = {
                    state.data?.let { data -> onAction(VelmeZaEvent.LoadProductById(data)) }
                }
            )

            // With no error and serving true, neither branch matches and only the loading
            // indicator shows.
            !state.serving -> OrderScreen(state = state)
        }
        LoadingIndicator(isLoading = state.serving)
    }
}
