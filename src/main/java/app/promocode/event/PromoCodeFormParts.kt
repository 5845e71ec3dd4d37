package app.promocode.event

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.markup.config.MarkupConfig
import app.promocode.ResultCode
import app.promocode.UgcPromoCode
import testing.withTestTag

/*
 * Parts of the promo code form (PromocodeBottomSheetContent) for the store's jobs the sheet left
 * out: clearing the code (ClearPromoCode), the checked promo's description and its details field
 * (SetPromoCodeDetailsValue, sent with the recipe as its promo comment), and a failed check.
 */

/** The check failed: any status but OK (400 with the server's text; 404, 422 and others without). */
internal val UgcPromoCode.failed: Boolean
    get() = checkStatus != null && checkStatus != ResultCode.OK

/** Clears the code while there is one to clear. */
@Composable
internal fun PromoCodeClearButton(visible: Boolean, onFormEvent: (PromoCodeEvent) -> Unit) {
    if (!visible) return
    IconButton(modifier = Modifier.withTestTag("FillPromoCodeClear"), onClick = { onFormEvent(PromoCodeEvent.ClearPromoCodeEvent) }) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}

/** The checked promo's description and the details it asks for (its title, placeholder and value). */
@Composable
internal fun PromoCodeCheckedDetails(promoCode: UgcPromoCode, isLoading: Boolean, onFormEvent: (PromoCodeEvent) -> Unit) {
    val markupConfig = remember { MarkupConfig.createDefault() }
    promoCode.descriptionMarkup?.render(Modifier.padding(top = 8.dp), markupConfig)
    val details = promoCode.promoDetails ?: return
    OutlinedTextField(
        value = details.value.orEmpty(),
        onValueChange = { onFormEvent(PromoCodeEvent.SetPromoCodeDetailsEvent(it)) },
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).withTestTag("FillPromoCodeDetailsField"),
        enabled = !isLoading,
        label = { Text(details.title) },
        placeholder = { Text(details.placeholder) },
    )
}
