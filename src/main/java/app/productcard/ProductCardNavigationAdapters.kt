package app.productcard

import androidx.compose.runtime.Composable
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.cart2.CartItem
import app.screens.Screen

// ProductCardNavigation's reads (another ProductCardState/tracker version) pointed at the real ones.

/** The card is reported as opened once its product has loaded. */
internal val ProductCardState.shouldTrack: Boolean get() = isLoaded

/** The open-screen event's item key: the product id (GUESS: sent as the event's feed id). */
internal val ProductCardState.analyticsParams: String get() = productId.toString()

/** The product's line in the cart (null while it is not in the cart). */
internal val ProductCardState.items: CartItem? get() = cartItem

internal fun OpenScreenTracker.openScreen(screen: Screen, analyticsParams: String) =
    openScreen(screen, feedId = analyticsParams)

/** Screen tracking; isRepeatable = also send the open-screen event (TrackScreenContent's broadcast). */
@Composable
internal fun TrackScreenContent(screen: Screen, isRepeatable: Boolean) =
    app.core3.TrackScreenContent(analyticsScreen = screen, broadcast = isRepeatable)
