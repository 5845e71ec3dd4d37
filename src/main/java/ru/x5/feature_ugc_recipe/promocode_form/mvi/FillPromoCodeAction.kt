/*
 * Defines the actions that FillPromoCodeStore reduces: Set and Clear actions edit the entered
 * code, CheckPromoCode starts the remote check, and Data and Error carry its outcome back into the
 * state.
 */
package ru.x5.feature_ugc_recipe.promocode_form.mvi

import app.ui4.MviAction
import app.promocode.ResultCode
import app.promocode.UgcPromoCode
import promocode.form.FillPromoCodeState

sealed interface FillPromoCodeAction : MviAction {
    class Data(val state: FillPromoCodeState) : FillPromoCodeAction
    class Error(val checkStatus: ResultCode) : FillPromoCodeAction
    class SetPromoCode(val promoCode: UgcPromoCode) : FillPromoCodeAction
    class SetPromoCodeDetailsValue(val promoCodeDetailsValue: String) : FillPromoCodeAction
    data object CheckPromoCode : FillPromoCodeAction
    data object ClearPromoCode : FillPromoCodeAction
}
