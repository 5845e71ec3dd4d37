package app.myorders.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.OutlinedButton
import ordersresources.R

/**
 * The "write to us" button under the orders screen: an outlined button whose tap is left to the
 * caller (MyOrdersView reports it as the store-support action).
 */
@Composable
fun WriteToUsBlock(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    OutlinedButton(
        modifier = modifier,
        text = stringResource(R.string.my_orders_write_to_us),
        onClick = onClick,
    )
}
