package app.checkout

import actionlambdas.ActionLambda
import app.store.checkout.CheckoutState
import checkoutui.CheckoutUi
import preferences.storage.j_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
import paramlambdas.ParamLambda
import ru.x5.feature_store_cart.checkout.mvi.CheckoutViewModel
import screenlambdas.ScreenLambda

object CheckoutScreen {
    val contentLambda = r1.d_2(ScreenLambda(3), false, -1527714165)

    @JvmStatic
    fun renderContent(backStackEntry: j_2, composer: p_2, changed: Int) {
        Content(backStackEntry, composer, changed)
    }

    @JvmStatic
    fun checkoutParameters(handle: CheckoutHandle, externalUserId: String): bw.a_2 =
        createParameters(handle, externalUserId)

    @JvmStatic
    fun requestClose(viewModel: CheckoutViewModel) {
        closeCheckout(viewModel)
    }

    private fun Content(
        backStackEntry: j_2,
        composer: p_2,
        changed: Int,
    ) {
        // The arguments bundle and "external_user_id" are both required, so a missing one throws
        // here.
        val bundle = backStackEntry.i.a()!!
        val externalUserId = bundle.getString("external_user_id")!!
        val composerImpl = composer as u_2

        // The abort handler is kept for the whole composition.
        var remembered = composerImpl.P()
        // When the stored slot is the `empty` value, a new handler is created once and stored with
        // p0.
        val empty = o_2.a
        if (remembered === empty) {
            remembered = CheckoutAbortHandler()
            composerImpl.p0(remembered)
        }
        val abortHandler = remembered as CheckoutAbortHandler

        // The parameters are recreated when the user id changes.
        val userIdChanged = composerImpl.g(externalUserId)
        var parameters = composerImpl.P()
        if (userIdChanged || parameters === empty) {
            parameters = ParamLambda(29, abortHandler, externalUserId)
            composerImpl.p0(parameters)
        }
        @Suppress("UNCHECKED_CAST")
        val parametersDefinition = parameters as () -> bw.a_2

        composerImpl.e0(-1614864554)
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
        composerImpl.r(false)
        val viewModel = resolved as CheckoutViewModel

        // The close action is recreated when the view model changes.
        val viewModelChanged = composerImpl.i(viewModel)
        var onClose = composerImpl.P()
        if (viewModelChanged || onClose === empty) {
            onClose = ActionLambda(16, viewModel)
            composerImpl.p0(onClose)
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
    private fun createParameters(handle: CheckoutHandle, externalUserId: String): bw.a_2 =
        me.a_2.C(handle, CheckoutState(externalUserId))

    /**
     * Closing goes through whatever handle the view model holds.
     */
    private fun closeCheckout(viewModel: CheckoutViewModel) {
        viewModel.checkoutHandle.close()
    }
}
