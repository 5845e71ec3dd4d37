/*
 * Holds checkout state in a StateStore and loads the checkout URL when created. In init it
 * dispatches LoadUrl, which builds the URL from the user id and a random number, reports both to
 * analytics and stores the URL in state.
 */
package ru.x5.feature_store_cart.checkout.mvi

import androidx.lifecycle.ViewModel
import analytics.cart.Analytics
import app.store.checkout.CheckoutDependencies
import app.store.checkout.CheckoutState
import app.checkout.CheckoutHandle
import kotlin.random.Random
import app.settings2.StateStore

class CheckoutViewModel(
    initialState: CheckoutState,
    private val storeBelroDex: Analytics,
    val router: CheckoutHandle,
    private val interactor: CheckoutDependencies,
) : ViewModel() {

    val state = StateStore(initialState)

    init {
        dispatch(CheckoutAction.LoadUrl.INSTANCE)
    }

    fun dispatch(action: CheckoutAction) {
        when (action) {
            is CheckoutAction.LoadUrl -> {
                val prev = state.state
                // nextInt excludes its upper bound, so the value is always eight digits, from
                // 10000000 to 99999998.
                val hideLoader = Random.nextInt(10000000, 99999999)
                val url = interactor.buildUrl(prev.userId, hideLoader)
                storeBelroDex.sendUrlEvent(url, hideLoader)
                // The new state is copied from the snapshot read at the top of this branch.
                state.updateState { prev.copy(url = url) }
            }
        }
    }

    companion object
}
