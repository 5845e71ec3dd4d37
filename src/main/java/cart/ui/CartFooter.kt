/*
 * Draws the cart header row (a cart icon, a single-line title and a delete button), followed by a
 * divider, inside a column padded 16dp on each side. Tapping the delete button passes
 * CartIntent.ClearCart to the caller's onEvent through two private relay functions. With the
 * default onEvent the tap does nothing.
 */
package cart.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.storecart2.StoreCartStrings
import app.ui.components3.StyledText
import icons.AppIcons
import ru.x5.feature_store_cart.mvi.CartIntent
import ui2.AppTheme

@Composable
public fun CartFooter(
    modifier: Modifier = Modifier,
    onEvent: (CartIntent) -> Unit = {}
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp)
    ) {
        Row {
            Image(
                painter = painterResource(AppIcons.cart),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically).size(24.dp)
            )
            // weight(1f) gives the title all the width left after the fixed 24dp icon and the icon
            // button. The button therefore stays at the right edge, and a long title is cut to one
            // line instead of pushing the button out.
            StyledText(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp)
                    .padding(vertical = 16.dp),
                text = stringResource(StoreCartStrings.cartTitle),
                style = AppTheme.typography.subtitle,
                maxLines = 1
            )
            // The button keeps no state of its own, so each tap emits another ClearCart intent.
            IconButton(
                onClick = { onFooterAction(onEvent) },
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Icon(imageVector = Icons.Default.Delete, contentDescription = null)
            }
        }
        Divider(color = AppTheme.colors.divider)
    }
}

private fun onFooterAction(onEvent: (CartIntent) -> Unit) = sendFooterAction(onEvent)

private fun sendFooterAction(onEvent: (CartIntent) -> Unit) {
    onEvent(CartIntent.ClearCart)
}
