/*
 * Chooses the cart's action area from an optional warning and an optional state, and turns each
 * click into a CartIntent passed to sendIntent. The default sendIntent ignores every intent, so
 * clicks do nothing unless the caller supplies a handler.
 */
package cart.ui

import androidx.compose.runtime.Composable
import app.checkout.ui.WarningBannerContent
import app.storecart2.ErrorText
import app.ui.textbutton.EmptyButton
import app.ui.textbutton.FilledButton
import ru.x5.feature_store_cart.mvi.CartIntent
import britelor.BriteLor

@Composable
fun CartActions(
    e: ErrorText?,
    state: BriteLor?,
    sendIntent: (CartIntent) -> Unit = {},
) {
    // A warning takes precedence over the state buttons; with neither, nothing is shown.
    when {
        e != null -> {
            WarningBannerContent(
                warning = e,
                onClick = { sendIntent(CartIntent.CloseWarning) }
            )
        }
        state != null -> when (state) {
            BriteLor.EmptyState -> {
                // In the empty state the primary click asks to clear the cart, while the secondary
                // click closes the alert in both states.
                EmptyButton(
                    onPrimaryClick = { sendIntent(CartIntent.ClearCart) },
                    onSecondaryClick = { sendIntent(CartIntent.CloseAlert) },
                )
            }
            BriteLor.FilledState -> {
                // Unlike the empty state, the primary click here confirms the alert.
                FilledButton(
                    onPrimaryClick = { sendIntent(CartIntent.AlertConfirmed) },
                    onSecondaryClick = { sendIntent(CartIntent.CloseAlert) },
                )
            }
        }
    }
}
