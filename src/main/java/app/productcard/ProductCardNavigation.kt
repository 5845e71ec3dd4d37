/*
 * Defines the product card destination opened from a bottom sheet. It builds a
 * ProductCardViewModel through Koin from an initial ProductCardState and collects that state into
 * FoodScreen, and every UI action goes through handleProductCardAction with the same
 * collaborators. The back stack entry's savedStateHandle drives two side effects: a new-address
 * snackbar shown once, and an automatic add-to-cart when the "addToCart" flag is set and the
 * product is not yet in the cart. Screen-open analytics fire whenever the state's shouldTrack
 * becomes true.
 */
package app.productcard

import app.analytics2.OpenScreenTracker
import app.core3.TrackScreenContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.productcard.actions.ProductCardUiAction
import cardaction.handleProductCardAction
import belrodex.StoreAnalytics
import cardresources.R
import app.food.ui.FoodScreen
import app.productcard.ProductCardState
import devtools.DevToolsRepository
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarDelegate
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.feature_store_product_card.mvi.ProductCardViewModel
import app.screens.Screen
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import app.preferences.StateHolder

/**
 * The ViewModel's parameters are only used when it is first created for this back stack entry, so
 * productId and the age flag are fixed from that point.
 */
internal val productCardComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { bsEntry ->
    val context = LocalContext.current

    val showSnackBarFromCart: Boolean = bsEntry.savedStateHandle.get<Boolean>("addToCart") ?: false
    val productId = bsEntry.arguments!!.getInt("productId")
    val notifyAboutNewAddress = bsEntry.savedStateHandle.get<Boolean>("notifyAboutNewAddress")
    val addProductButton: ProductCardAnalytics = koinInject()
    val stateHolder: StateHolder = koinInject()
    val weldaToEvent: WeldaToEvent = koinInject()
    val devToolsRepo: DevToolsRepository = koinInject()

    val viewModel = koinViewModel<ProductCardViewModel>(
        parameters = {
            parametersOf(
                ProductCardState(
                    fromBs = true,
                    productId = productId,
                    isFlagged = stateHolder.isAgeConfirmed()
                ),
                weldaToEvent
            )
        }
    )
    val cardState = viewModel.state.collectAsState().value
    val isAdult = cardState.product?.isAdult ?: false
    val scaffoldState = rememberScaffoldState()
    val snackbarDelegate = LocalSnackbarDelegate.current
    val openScreenTracker: OpenScreenTracker = koinInject()
    LaunchedEffect(cardState.shouldTrack) {
        // The effect restarts each time shouldTrack changes, and this check stops a change to
        // false from sending an event.
        if (cardState.shouldTrack) {
            openScreenTracker.openScreen(Screen.PRODUCT_CARD, analyticsParams = cardState.analyticsParams)
        }
    }

    val analytics: StoreAnalytics = koinInject()
    val screenName = stringResource(R.string.new_address_notification)
    LaunchedEffect(scaffoldState.snackbarHostState) {
        // A null flag, meaning the key was never set, is treated the same as false.
        if (notifyAboutNewAddress == true) {
            // Removing the key first means a later composition reads null here, so the snackbar is
            // not shown again when the entry is recomposed after returning to it.
            bsEntry.savedStateHandle.remove<Boolean>("notifyAboutNewAddress")
            val snackbarState = SnackbarState(SnackbarType.DEFAULT, screenName)
            snackbarDelegate.showSnackbar(snackbarState)
        }
    }

    // Runs the default card action when the sheet was opened to add the product to the cart
    fun onAddToCart() {
        handleProductCardAction(
            ProductCardUiAction.AddGoodsClick,
            viewModel,
            weldaToEvent,
            cardState.items,
            isAdult,
            addProductButton,
            context,
            analytics
        )
    }

    LaunchedEffect(showSnackBarFromCart) {
        // The cartItem check keeps the product from being added a second time when it is already
        // in the cart.
        if (showSnackBarFromCart && cardState.cartItem == null) {
            onAddToCart()
        }
    }

    TrackScreenContent(Screen.PRODUCT_CARD, isRepeatable = false)

    FoodScreen(
        state = cardState,
        onEvent = { action ->
            handleProductCardAction(
                action,
                viewModel,
                weldaToEvent,
                cardState.items,
                isAdult,
                addProductButton,
                context,
                analytics
            )
        },
        scaffoldState = scaffoldState
    )
}
