/*
 * Validates and submits an email for the form. VerifyAndUpdateEmail checks the format locally,
 * then launches the update through the interactor and shows loading. An OK result leaves the
 * screen, and any other result comes back as a Data action. Exceptions thrown in that coroutine
 * reach the handler and become the Error action, which sets ERROR and clears loading.
 */
package ru.x5.feature_ugc_recipe.garverio.mvi

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.fillemail.EmailUpdateResult
import email.form.FillEmailInteractor
import email.form.FillEmailState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ui4.MviViewModel
import app.navigation2.NavDispatcher
import app.recipe.form.Route

class FillEmailStore(
    initialState: FillEmailState,
    private val interactor: FillEmailInteractor
) : MviViewModel<FillEmailState, FillEmailAction>(initialState), FillEmailInteractor {

    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        dispatch(FillEmailAction.Error)
    }

    override fun reduce(
        state: FillEmailState,
        action: FillEmailAction
    ): FillEmailState = when (action) {
        is FillEmailAction.Data -> action.state.copy(loading = false)

        is FillEmailAction.SetEmail -> state.copy(
            email = action.email,
            emailUpdateResult = null
        )

        is FillEmailAction.VerifyAndUpdateEmail -> {
            if (Patterns.EMAIL_ADDRESS.matcher(state.email).matches()) {
                viewModelScope.launch(errorHandler) {
                    val result = updateEmail(state.email)

                    if (result == EmailUpdateResult.OK) {
                        // Hand the email back to the previous screen and return to the main route
                        NavDispatcher.setSavedState("email", state.email)
                        NavDispatcher.popBackStack(Route.Main.route, false)
                    } else {
                        // Data carries the snapshot taken when verification began, so the reducer
                        // clears loading on it and shows the returned result.
                        dispatch(FillEmailAction.Data(state.copy(emailUpdateResult = result)))
                    }
                }
                state.copy(loading = true)
            } else {
                // A format mismatch, including an empty string, sets INVALID without any network
                // call.
                state.copy(emailUpdateResult = EmailUpdateResult.INVALID, loading = false)
            }
        }

        is FillEmailAction.ClearError -> {
            state.copy(emailUpdateResult = null)
        }

        is FillEmailAction.Error -> {
            state.copy(emailUpdateResult = EmailUpdateResult.ERROR, loading = false)
        }
    }

    /**
     * Lets the store itself serve as a FillEmailInteractor by delegating to the injected one.
     */
    override suspend fun updateEmail(email: String): EmailUpdateResult {
        return interactor.updateEmail(email)
    }
}
