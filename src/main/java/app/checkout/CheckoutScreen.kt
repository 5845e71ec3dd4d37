/*
 * Renders the checkout bottom sheet. It reads external_user_id from the navigation arguments and
 * gets a CheckoutViewModel from Koin, passing a remembered abort handler and a CheckoutState built
 * from that id as parameters. It then shows the web view UI with the view model's current state.
 * Both the system back button and the UI's back action close checkout through the view model's
 * router.
 */
package app.checkout

import androidx.activity.compose.BackHandler
import app.store.checkout.CheckoutState
import app.webview2.WebViewScreen as CheckoutUi
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import ru.x5.feature_store_cart.checkout.mvi.CheckoutViewModel

object CheckoutScreen {
    val contentLambda: @Composable androidx.compose.foundation.layout.ColumnScope.(NavBackStackEntry) -> Unit = { renderContent(it) }

    @Composable
    fun renderContent(backStackEntry: NavBackStackEntry) {
        Content(backStackEntry)
    }

    @JvmStatic
    fun checkoutParameters(handle: CheckoutHandle, externalUserId: String): org.koin.core.parameter.ParametersHolder =
        createParameters(handle, externalUserId)

    @JvmStatic
    fun requestClose(viewModel: CheckoutViewModel) {
        closeCheckout(viewModel)
    }

    @Composable
    private fun Content(
        backStackEntry: NavBackStackEntry,
    ) {
        // Both non-null assertions throw if the route is opened without arguments or without
        // external_user_id.
        val bundle = backStackEntry.arguments!!
        val externalUserId = bundle.getString("external_user_id")!!

        // The abort handler is kept for the whole composition.
        val abortHandler = remember { CheckoutAbortHandler() }

        // The parameters are recreated when the user id changes.
        val parametersDefinition: () -> org.koin.core.parameter.ParametersHolder =
            remember(externalUserId) { { createParameters(abortHandler, externalUserId) } }

        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Koin keeps the view model in the owner's store, so the parameters are used only when no
        // view model exists there yet, not on every recomposition.
        val viewModel: CheckoutViewModel = koinViewModel(
            viewModelStoreOwner = owner,
            parameters = parametersDefinition,
        )

        // The close action is recreated when the view model changes.
        val closeAction: () -> Unit = remember(viewModel) { { requestClose(viewModel) } }

        // Back press and the UI's back button share one remembered action, so both close checkout
        // the same way.
        BackHandler(onBack = closeAction)
        CheckoutUi(
            state = viewModel.state.stateFlow.collectAsState().value,
            onBack = closeAction,
        )
    }

    private fun createParameters(handle: CheckoutHandle, externalUserId: String): org.koin.core.parameter.ParametersHolder =
        org.koin.core.parameter.parametersOf(handle, CheckoutState(externalUserId))

    private fun closeCheckout(viewModel: CheckoutViewModel) {
        viewModel.router.close()
    }
}
