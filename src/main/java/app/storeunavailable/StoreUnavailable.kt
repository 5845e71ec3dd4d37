package app.storeunavailable

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.components.ErrorWithAction
import app.food2.AppBar
import app.storecart2.StoreCartStrings
import ru.x5.food.R

/**
 * The cart of an inactive store: the cart's app bar and the "store temporarily unavailable" text
 * (as the catalog shows it); back (bar or system) calls onBack.
 */
@Composable
fun StoreUnavailable(modifier: Modifier = Modifier, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    Column(modifier = modifier.fillMaxSize()) {
        AppBar(title = stringResource(StoreCartStrings.cartTitle), onBack = onBack)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ErrorWithAction(alert = stringResource(R.string.store_unavailable_title), actionText = null)
        }
    }
}
