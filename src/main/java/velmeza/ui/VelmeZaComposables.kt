/*
 * Draws the recipe order screen from a VelmeZaState it receives. A scaffold holds an app bar whose
 * navigation icon sends Close, and the body is chosen by the result: a loader, an error view with
 * retry, or the order content. An outcome dialog is laid over the body whenever the state holds an
 * outcome. User actions go out through onEvent, except the error view's back action, which calls
 * NavDispatcher.navigateUp directly. The composable keeps no state of its own.
 */
package velmeza.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.food2.AppBar
import coreresources.R as CoreR
import feedback.ErrorState
import feedback.InfoDialog
import loader.Loader
import app.navigation2.NavDispatcher
import app.recipe.order.OrderOutcome
import velmeza.R
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState
import ui2.AppTheme

@Composable
fun VelmeZaScreen(
    modifier: Modifier = Modifier,
    state: VelmeZaState,
    onEvent: (VelmeZaEvent) -> Unit = {},
) {
    // Only the order content gets the scaffold's padding values; the loader and the error view are
    // drawn without them.
    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                title = stringResource(R.string.recipe_order_title),
                onNavigationClick = { onEvent(VelmeZaEvent.Close) },
                navigationIconColorFilter = ColorFilter.tint(AppTheme.colors.iconsPrimary),
            )
        },
        backgroundColor = AppTheme.colors.backgroundsPrimary
    ) { paddingValues ->
        when (state.result) {
            is VelmeZaState.VelmeZaResult.Loading -> {
                Loader()
            }
            is VelmeZaState.VelmeZaResult.Error -> {
                // state.result is cast again because the when subject is a property, which Kotlin
                // does not smart-cast here.
                ErrorState(
                    error = (state.result as VelmeZaState.VelmeZaResult.Error).error,
                    onBackClick = { NavDispatcher.navigateUp() },
                    onRetryClick = { onEvent(VelmeZaEvent.Retry) },
                )
            }
            is VelmeZaState.VelmeZaResult.Success, VelmeZaState.VelmeZaResult.Empty -> {
                // Success and Empty share this branch, and a null order leaves the body blank in
                // both cases.
                state.order?.let { order ->
                    VelmeZaContent(modifier = Modifier.padding(paddingValues), order = order, onEvent = onEvent, state = state)
                }
            }
        }

        // Result dialog shown once the order has been processed
        state.outcome?.let { outcome ->
            when (outcome) {
                // For Found, confirming and dismissing both send Close, so either action leaves
                // the screen.
                OrderOutcome.Found -> {
                    InfoDialog(
                        text = stringResource(CoreR.string.order_found_message),
                        onConfirm = { onEvent(VelmeZaEvent.Close) },
                        onDismiss = { onEvent(VelmeZaEvent.Close) },
                    )
                }
                // For NotFound, confirming sends RepeatOrder while dismissing still sends Close.
                OrderOutcome.NotFound -> {
                    InfoDialog(
                        title = stringResource(R.string.recipe_order_not_found_title),
                        text = stringResource(R.string.recipe_order_not_found_message),
                        onConfirm = { onEvent(VelmeZaEvent.RepeatOrder) },
                        onDismiss = { onEvent(VelmeZaEvent.Close) },
                    )
                }
            }
        }
    }
}
