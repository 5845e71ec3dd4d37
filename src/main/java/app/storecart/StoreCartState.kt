/*
 * Immutable MVI state for the store cart, updated through copy as StoreCartInteractorImpl does for
 * cartModel. Its defaults describe an idle screen with nothing loaded, no error, warning or alert,
 * and the store marked active.
 */
package app.storecart

import app.cart2.CartModel
import app.delivery.FullLocation
import app.error.AppError
import app.storecart2.ErrorText
import app.ui4.MviState
import britelor.BriteLor

data class StoreCartState(
    val query: String? = null,
    val cartModel: CartModel? = null,
    val location: FullLocation? = null,
    val error: AppError? = null,
    val loading: Boolean = false,
    val storeCartWarning: ErrorText? = null,
    val storeCartAlert: BriteLor? = null,
    val isStoreActive: Boolean = true,
    val isBtnLoading: Boolean = false,
    val isSuccess: Boolean = false
) : MviState
