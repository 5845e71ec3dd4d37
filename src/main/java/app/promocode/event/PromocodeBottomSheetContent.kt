package app.promocode.event

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import ru.x5.food.R as FoodR
import app.promocode.ResultCode
import app.promocode.UgcPromoCode
import app.ui.buttons.PrimaryButton
import bottomsheet.BottomSheetView
import testing.withTestTag
import ui.button.ButtonEnabledState
import ui2.AppTheme

/**
 * The promo code form of the sheet: the code field (with its clear button), the check result
 * (error text, or the applied label with the promo's description, its details field and the promo
 * link) and one button. A code that is not checked yet (no id) gets a check button; isCheckBtn
 * (opened from a deep link) starts it as an automatic check. A checked code (with id) gets the
 * apply button.
 */
@Composable
fun PromocodeBottomSheetContent(
    promoCodeForm: UgcPromoCode?,
    isLoading: Boolean,
    isCheckBtn: Boolean,
    onFormEvent: (PromoCodeEvent) -> Unit,
) {
    val text = promoCodeForm?.text.orEmpty()
    val buttonState = when {
        isLoading -> ButtonEnabledState.LOADING
        text.isEmpty() -> ButtonEnabledState.DISABLED
        else -> ButtonEnabledState.ENABLED
    }
    BottomSheetView(modifier = Modifier.withTestTag("FillPromoCodeBottomSheet")) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            OutlinedTextField(
                value = text,
                onValueChange = { onFormEvent(PromoCodeEvent.SetPromoCodeTextEvent(it)) },
                modifier = Modifier.fillMaxWidth().withTestTag("FillPromoCodeTextField"),
                enabled = !isLoading,
                singleLine = true,
                isError = promoCodeForm?.failed == true,
                trailingIcon = { PromoCodeClearButton(text.isNotEmpty() && !isLoading, onFormEvent) },
            )
            // A failed check shows the server's text, or the default one where it sent none (a
            // 404 or 422 reaches the store as its status only).
            if (promoCodeForm?.failed == true) {
                Text(
                    text = promoCodeForm.errorText ?: stringResource(FoodR.string.ugc_promocode_check_error),
                    color = AppTheme.colors.error,
                    modifier = Modifier.padding(top = 8.dp).withTestTag("FillPromoCodeError"),
                )
            }
            if (promoCodeForm?.checkStatus == ResultCode.OK && promoCodeForm.hasId) {
                Text(text = stringResource(R.string.ugc_promocode_applied_label), modifier = Modifier.padding(top = 8.dp))
                PromoCodeCheckedDetails(promoCodeForm, isLoading, onFormEvent)
                val promoTitle = stringResource(R.string.ugc_promocode_promo_link)
                promoCodeForm.promoRulesUrl?.let { url ->
                    TextButton(onClick = { onFormEvent(PromoCodeEvent.OpenUrlEvent(promoTitle, url)) }) {
                        Text(text = promoTitle)
                    }
                }
            }
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).withTestTag("FillPromoCodeButton"),
                text = stringResource(R.string.apply),
                state = buttonState,
                onClick = {
                    if (promoCodeForm?.hasId == true) {
                        onFormEvent(PromoCodeEvent.ApplyPromoCodeEvent)
                    } else {
                        onFormEvent(PromoCodeEvent.CheckPromoCodeEvent(text, isCheckBtn))
                    }
                },
            )
        }
    }
}
