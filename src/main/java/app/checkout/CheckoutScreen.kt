package app.checkout

import actionlambdas.ActionLambda
import app.store.checkout.CheckoutState
import checkoutui.CheckoutUi
import preferences.storage.j_2
import androidx.compose.runtime.Composer
import paramlambdas.ParamLambda
import ru.x5.feature_store_cart.checkout.mvi.CheckoutViewModel
import screenlambdas.ScreenLambda

object CheckoutScreen {
    val contentLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1527714165, false, ScreenLambda(3))

    @JvmStatic
    fun renderContent(backStackEntry: j_2, composer: Composer, changed: Int) {
        Content(backStackEntry, composer, changed)
    }

    @JvmStatic
    fun checkoutParameters(handle: CheckoutHandle, externalUserId: String): org.koin.core.parameter.ParametersHolder =
        createParameters(handle, externalUserId)

    @JvmStatic
    fun requestClose(viewModel: CheckoutViewModel) {
        closeCheckout(viewModel)
    }

    private fun Content(
        backStackEntry: j_2,
        composer: Composer,
        changed: Int,
    ) {
        // The arguments bundle and "external_user_id" are both required, so a missing one throws
        // here.
        val bundle = backStackEntry.i.a()!!
        val externalUserId = bundle.getString("external_user_id")!!
        val composerImpl = composer as Composer

        // The abort handler is kept for the whole composition.
        var remembered = composerImpl.rememberedValue()
        // When the stored slot is the `empty` value, a new handler is created once and stored with
        // p0.
        val empty = Composer.Empty
        if (remembered === empty) {
            remembered = CheckoutAbortHandler()
            composerImpl.updateRememberedValue(remembered)
        }
        val abortHandler = remembered as CheckoutAbortHandler

        // The parameters are recreated when the user id changes.
        val userIdChanged = composerImpl.changed(externalUserId)
        var parameters = composerImpl.rememberedValue()
        if (userIdChanged || parameters === empty) {
            parameters = ParamLambda(29, abortHandler, externalUserId)
            composerImpl.updateRememberedValue(parameters)
        }
        @Suppress("UNCHECKED_CAST")
        val parametersDefinition = parameters as () -> org.koin.core.parameter.ParametersHolder

        composerImpl.startReplaceGroup(-1614864554)
        // The view model lookup throws right away if no ViewModelStoreOwner is present.
        val owner = l6.a_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = sa.t_2.q(owner)
        val scope = rv.b_2.a(composerImpl)
        // The view model comes from the owner's store, and parametersDefinition passes it the
        // abort handler and user id.
        val resolved = xv.c_2.R(
            CheckoutViewModel::class,
            owner.viewModelStore,
            null,
            extras,
            null,
            scope,
            parametersDefinition,
        )
        composerImpl.endReplaceGroup()
        val viewModel = resolved as CheckoutViewModel

        // The close action is recreated when the view model changes.
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var onClose = composerImpl.rememberedValue()
        if (viewModelChanged || onClose === empty) {
            onClose = ActionLambda(16, viewModel)
            composerImpl.updateRememberedValue(onClose)
        }
        @Suppress("UNCHECKED_CAST")
        val closeAction = onClose as () -> Unit

        a.a_2.a(false, closeAction, 0, composerImpl, 1)
        // The state is read from the view model's store, and the same close action is given to the
        // UI.
        CheckoutUi.show(
            null,
            j1.j_2.o(viewModel.store.state, composerImpl, 0).value as CheckoutState,
            closeAction,
            composerImpl,
            0,
            1,
        )
    }

    /**
     * The parameters hold the handle first, then a new CheckoutState that carries only the user
     * id.
     */
    private fun createParameters(handle: CheckoutHandle, externalUserId: String): org.koin.core.parameter.ParametersHolder =
        me.a_2.C(handle, CheckoutState(externalUserId))

    /**
     * Closing goes through whatever handle the view model holds.
     */
    private fun closeCheckout(viewModel: CheckoutViewModel) {
        viewModel.checkoutHandle.close()
    }
}
