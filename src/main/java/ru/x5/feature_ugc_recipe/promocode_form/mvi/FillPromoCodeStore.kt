/*
 * Holds the promo-code form state and turns each action into a new state in reduce. CheckPromoCode
 * is the only action with a side effect: it sets isLoading and launches a coroutine that fetches
 * through the injected interactor. That coroutine then dispatches Data with the result, or the
 * exception handler dispatches Error with a status read from the exception message. The store also
 * implements the interactor interface itself, handing fetchPromoCode straight to the injected
 * instance.
 */
package ru.x5.feature_ugc_recipe.promocode_form.mvi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ui4.MviViewModel
import app.promocode.ResultCode
import app.promocode.UgcPromoCode
import promocode.form.PromoCodeGateway as FillPromoCodeInteractor
import promocode.form.FillPromoCodeState

class FillPromoCodeStore(
    initialState: FillPromoCodeState,
    private val interactor: FillPromoCodeInteractor
) : MviViewModel<FillPromoCodeState, FillPromoCodeAction>(initialState), FillPromoCodeInteractor {

    // Maps the HTTP status code found in the error message to a check result
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        val checkStatus = when {
            throwable.message?.contains("400") == true -> ResultCode.R400
            throwable.message?.contains("404") == true -> ResultCode.R404
            throwable.message?.contains("422") == true -> ResultCode.R422
            else -> ResultCode.UNKNOWN
        }

        // Error keeps the current promo code but stamps its checkStatus and clears isLoading; a
        // null promo code stays null.
        dispatch(FillPromoCodeAction.Error(checkStatus))
    }

    fun sendAction(action: FillPromoCodeAction) = dispatch(action)

    override fun reduce(state: FillPromoCodeState, action: FillPromoCodeAction): FillPromoCodeState {
        val viewModelScope = this.viewModelScope

        return when (action) {
            is FillPromoCodeAction.SetPromoCode -> {
                return state.copy(
                    promoCode = action.promoCode,
                )
            }
            is FillPromoCodeAction.SetPromoCodeDetailsValue -> {
                // With no promo code this stays null and the copy below keeps promoCode null; with
                // a code but no details, promoDetails stays null.
                val promoDetails = state.promoCode?.promoDetails
                    ?.copy(value = action.promoCodeDetailsValue)
                return state.copy(
                    promoCode = state.promoCode
                        ?.copy(promoDetails = promoDetails)
                )
            }
            is FillPromoCodeAction.CheckPromoCode -> {
                // Without code text no request is sent and isLoading is left unchanged.
                if (state.promoCode?.text == null) return state
                viewModelScope.launch(exceptionHandler) {
                    val promoCode = state.promoCode?.text?.trim()
                        ?: return@launch

                    val result = fetchPromoCode(promoCode)

                    // Data carries a copy of the state captured when the check started, with
                    // promoCode replaced by the result, which may be null.
                    dispatch(FillPromoCodeAction.Data(state.copy(promoCode = result)))
                }

                // Returned at once while the coroutine runs; Data or Error later sets isLoading
                // back to false.
                return state.copy(isLoading = true)
            }
            is FillPromoCodeAction.ClearPromoCode -> {
                return state.copy(promoCode = null)
            }
            is FillPromoCodeAction.Data -> {
                // Data replaces the whole state with the one it carries.
                return action.state.copy(isLoading = false)
            }
            is FillPromoCodeAction.Error -> {
                return state.copy(
                    isLoading = false,
                    promoCode = state.promoCode?.copy(checkStatus = action.checkStatus)
                )
            }
        }
    }

    override suspend fun fetchPromoCode(promoCode: String): UgcPromoCode? {
        return interactor.fetchPromoCode(promoCode)
    }

}
