/*
 * Provides the content of a bottom sheet. The content records a screen view, reads two navigation
 * arguments and shows an info sheet. The sheet's callback tracks a pop-up click and then hands the
 * arguments to a cart tracker, which navigates onward. One shared instance exposes a content
 * lambda that only forwards the back stack entry to a private composable in the companion.
 */
package app.cart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.location.LocationAnalyticsApi
import app.screens.Screen
import bottomsheet.InfoBottomSheet
import org.koin.compose.koinInject

internal class CartBottomSheet {
    private val bottomSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
        { bsEntry ->
            showBottomSheet(bsEntry)
        }

    fun getBottomSheetContent() = bottomSheetContent

    internal companion object {
        val instance = CartBottomSheet()

        @Composable
        private fun showBottomSheet(
            bsEntry: NavBackStackEntry,
        ) {
            TrackScreenContent(Screen.CHOOSE_DELIVERY_ADDRESS_BOTTOM_SHEET)

            val navArguments = bsEntry.arguments
            // A missing arguments bundle or a missing key gives an empty feed id instead of null.
            val analyticsFeedId = navArguments?.getString("analyticsFeedId").orEmpty()
            // Comparing with true turns a null bundle into false as well.
            val addToCart = navArguments?.getBoolean("addToCart", false) == true

            // Remembered without keys, so one tracker instance lives for as long as this content
            // stays in composition.
            val cartTracker =
                remember {
                    DefaultCartTracker()
                }

            val locationSuggester = koinInject<LocationAnalyticsApi>()

            // Keyed on the API and both arguments, so the callback passed to the sheet is rebuilt
            // only when one of them changes and otherwise keeps its identity across
            // recompositions.
            val addToCartAndTrack =
                remember(locationSuggester, addToCart, analyticsFeedId) {
                    {
                        locationSuggester.onAddToCart(
                            cartTracker = cartTracker,
                            addToCart = addToCart,
                            analyticsFeedId = analyticsFeedId,
                        )
                    }
                }

            InfoBottomSheet(
                callback = addToCartAndTrack,
            )
        }

        private fun LocationAnalyticsApi.onAddToCart(
            cartTracker: CartTracker,
            addToCart: Boolean,
            analyticsFeedId: String,
        ) {
            // The pop-up click is tracked before the navigation call, and this order must be kept.
            trackPopupClick()
            cartTracker.track(
                addToCart = addToCart,
                analyticsFeedId = analyticsFeedId,
            )
        }
    }
}
