/*
 * Handles one-off store effects for the add-custom-product screen and registers that screen as a
 * bottom-sheet navigation destination. A success effect navigates back. An error effect shows an
 * error snackbar whose message is chosen by error type. The destination's content delegates to
 * AddCustomProductScreen, which invokes this handler.
 */
package app.addproduct

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument

import app.snackbar.LocalGlobalSnackbarDelegate

import app.navigation2.ArgName
import app.navigation2.Route
import app.navigation2.NavDispatcher

import app.error.AppError

import addproduct.AddCustomProductEffect
import addproduct.AddCustomProductStore

import com.google.accompanist.navigation.material.bottomSheet

import app.resources.ErrorStrings

import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType

@Composable
internal fun AddCustomProductSingleEventHandler(
    store: AddCustomProductStore
) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    // These strings are resolved during composition because stringResource is composable and
    // cannot be called from the coroutine below.
    val networkTimeoutErrorMessage = stringResource(ErrorStrings.timeoutError)
    val offlineErrorMessage = stringResource(ErrorStrings.offlineError)
    val defaultErrorMessage = stringResource(ErrorStrings.defaultErrorMessage)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, this effect starts once while the handler stays composed. repeatOnLifecycle
    // collects only while the lifecycle is at least STARTED and restarts collection each time it
    // returns to STARTED.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            store.effects.eventFlow.collect { effect ->
                when (effect) {
                    is AddCustomProductEffect.Success -> NavDispatcher.navigateBack()
                    is AddCustomProductEffect.Error ->
                        snackbar.show(
                            SnackbarState(
                                SnackbarType.ERROR,
                                when (effect.type) {
                                    // Offline and timeout errors get their own messages; any other
                                    // error type falls back to the default message.
                                    AppError.OfflineFailure.offline -> offlineErrorMessage
                                    AppError.NetworkTimeoutFailure.timeout -> networkTimeoutErrorMessage
                                    else -> defaultErrorMessage
                                },
                            ),
                        )
                }
            }
        }
    }
}

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.registerAddCustomProductDestination() {
    // The destination is registered as a bottom sheet, and each argument's type is taken from its
    // ArgName entry.
    bottomSheet(
        route = Route.AddCustomProduct.path,
        arguments =
            listOf(
                navArgument(ArgName.SHOPPING_LIST_ID.key) { type = ArgName.SHOPPING_LIST_ID.navType },
                navArgument(ArgName.PRODUCT_ID.key) { type = ArgName.PRODUCT_ID.navType },
                navArgument(ArgName.PRODUCT_NAME.key) {
                    type = ArgName.PRODUCT_NAME.navType
                    // Nullable so the route can omit the name; the screen then substitutes an
                    // empty string.
                    nullable = true
                },
            ),
        content = { AddCustomProductScreen.content()(it) },
    )
}
