package app.food4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import ru.x5.food.R

/**
 * The floating button of the store screens: without a delivery address (shouldGuard) it asks for
 * one (onRetry = choose the address), otherwise it opens the cart (onDismiss).
 */
@Composable
fun LocationGuard(
    shouldGuard: Boolean,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (shouldGuard) {
        OutlinedButton(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(R.string.add_address_info_action),
            onClick = onRetry,
        )
    } else {
        OutlinedButton(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(R.string.cart_state_primary_button),
            onClick = onDismiss,
        )
    }
}
