/*
 * Actions for the email form: typing, validation with update, setting and clearing errors, and
 * replacing the state after a finished request.
 */
package ru.x5.feature_ugc_recipe.garverio.mvi

import email.form.FillEmailState
import app.ui4.MviAction

sealed interface FillEmailAction : MviAction {
    data object VerifyAndUpdateEmail : FillEmailAction
    data object Error : FillEmailAction
    data object ClearError : FillEmailAction
    class SetEmail(val email: String) : FillEmailAction
    class Data(val state: FillEmailState) : FillEmailAction
}
