package banner

import androidx.compose.runtime.Composable
import app.food4.LocationGuard

/**
 * The subcategory screen's floating button: without a delivery address (showWarning) the address
 * choice (onDismissWarning), else the cart (onDismissError). Draws app.food4.LocationGuard.
 */
@Composable
fun StatusBanner(showWarning: Boolean, onDismissWarning: () -> Unit, onDismissError: () -> Unit) {
    LocationGuard(shouldGuard = showWarning, onRetry = onDismissWarning, onDismiss = onDismissError)
}
