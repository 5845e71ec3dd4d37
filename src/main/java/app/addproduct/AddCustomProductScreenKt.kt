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
import app.navigation2.TimelineConstants

import app.error.AuthResult

import addproduct.AddCustomProductEffect
import addproduct.AddCustomProductStore

import app.core3.bottomSheet

import xz.ContentTypeIds

import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType

@Composable
internal fun AddCustomProductSingleEventHandler(
    store: AddCustomProductStore
) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    // Strings are resolved here because stringResource is composable and cannot be called inside
    // the collecting coroutine.
    val networkTimeoutErrorMessage = stringResource(ContentTypeIds.networkTimeoutError)
    val offlineErrorMessage = stringResource(ContentTypeIds.offlineError)
    val defaultErrorMessage = stringResource(ContentTypeIds.defaultError)
    val lifecycleOwner = LocalLifecycleOwner.current
    // The Unit key starts collection once when this enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            store.effects.flow.collect { effect ->
                when (effect) {
                    is AddCustomProductEffect.Success -> TimelineConstants.navigate()
                    is AddCustomProductEffect.Error ->
                        snackbar.show(
                            SnackbarState(
                                SnackbarType.ERROR,
                                when (effect.type) {
                                    // Only offline and timeout failures get their own messages;
                                    // every other error type shows the default one.
                                    AuthResult.OfflineFailure -> offlineErrorMessage
                                    AuthResult.NetworkTimeoutFailure -> networkTimeoutErrorMessage
                                    else -> defaultErrorMessage
                                },
                            ),
                        )
                }
            }
        }
    }
}

fun NavGraphBuilder.registerAddCustomProductDestination() {
    bottomSheet(
        route = Route.AddCustomProduct(),
        arguments =
            listOf(
                navArgument(ArgName.SHOPPING_LIST_ID.value) { type = ArgName.SHOPPING_LIST_ID.navType },
                navArgument(ArgName.PRODUCT_ID.value) { type = ArgName.PRODUCT_ID.navType },
                navArgument(ArgName.PRODUCT_NAME.value) {
                    // Product name is the only optional argument, so the screen reads it with an
                    // empty-string fallback.
                    type = ArgName.PRODUCT_NAME.navType
                    nullable = true
                },
            ),
        bsEntryContent = AddCustomProductScreen.content(),
    )
}
