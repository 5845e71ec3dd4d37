/*
 * Renders the category screen for a navigation back-stack entry. It reads the category id and
 * title from the route arguments and turns a title of "null" into an empty string. It builds the
 * view model with a starting CategoryState and redraws from the store state it collects. One-shot
 * flags in savedStateHandle are removed before they are acted on, so each fires only once. UI
 * callbacks either send a CategoryEvent through CategoryEventHandler, which receives the view
 * model, or navigate away.
 */
package category.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import categoryanalytics.CategoryAnalytics
import categorystate.CategoryEventHandler
import app.store.category.CategoryState
import categorystate.CategoryStoreFactoryImpl
import category.screen.CategoryScreen
import delivery.DeliveryAddressState
import delivery.DeliveryStrings
import app.navigation2.LocationSuggesterRoute
import navigation.Navigator
import navigation.Route
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.x5.feature_store.category.mvi.CategoryEvent
import ru.x5.feature_store.category.mvi.CategoryViewModel
import app.screens.Screen
import screentracking.TrackScreenContent
import settings.StoreSettings
import app.snackbar.GlobalSnackbarState as SnackbarMessage
import app.snackbar.SnackbarType
import app.snackbar.LocalGlobalSnackbarDelegate
import tracking.ScreenTracker

/**
 * CategoryScreen -- Compose UI для категорий.
 */
val CategoryScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { bsEntry ->
    val catId = bsEntry.arguments!!.getInt("catId")
    val catTitle = bsEntry.arguments?.getString("catTitle")?.takeIf { it != "null" } ?: ""
    val notifyAboutNewAddress = bsEntry.savedStateHandle.get<Boolean>("notifyAboutNewAddress")
    val addAdultProductId = bsEntry.savedStateHandle.get<Int>("addAdultProductId")
    val scaffoldState = rememberBottomSheetScaffoldState()
    val storeSettings = koinInject<StoreSettings>()
    val storeFactory = remember { CategoryStoreFactoryImpl() }
    val analytics = koinInject<CategoryAnalytics>()
    val deliveryAddress = koinInject<DeliveryAddressState>()
    val viewModel = koinViewModel<CategoryViewModel>(
        parameters = {
            parametersOf(
                storeFactory,
                CategoryState(catId, catTitle, storeType = storeSettings.storeType)
            )
        }
    )
    val state = viewModel.store.state.collectAsState().value
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val screenTracker = koinInject<ScreenTracker>()
    val eventHandler = koinInject<CategoryEventHandler>()
    val dispatch: (CategoryEvent) -> Unit = { event -> eventHandler.handle(viewModel, event) }
    val newAddressMessage = stringResource(DeliveryStrings.newAddressSelected)

    LaunchedEffect(scaffoldState.bottomSheetState) {
        // The comparison with true also covers a missing key, which yields null. The effect is
        // keyed on the sheet state object, so it runs again only if that object changes.
        if (notifyAboutNewAddress == true) {
            // Removing the key first means a later composition reads null, so the snackbar is not
            // shown a second time.
            bsEntry.savedStateHandle.remove<Boolean>("notifyAboutNewAddress")
            // The text was resolved earlier with stringResource, because that composable function
            // cannot be called inside this coroutine.
            snackbarDelegate.show(SnackbarMessage(SnackbarType.DEFAULT, newAddressMessage))
        }
    }
    // Возврат после подтверждения возраста: добавляем отложенный товар
    if (addAdultProductId != null) {
        // The effect is composed only while the id is present. Keying it on the id restarts it if
        // a different id arrives.
        LaunchedEffect(addAdultProductId) {
            // The key is cleared before dispatching, so a later composition of this entry does not
            // add the same product again.
            bsEntry.savedStateHandle.remove<Int>("addAdultProductId")
            // The product is added through the same dispatch path as a normal add, so the handler
            // sees no difference.
            dispatch(CategoryEvent.AddProduct(addAdultProductId))
        }
    }
    LaunchedEffect(state.isLoaded) {
        // The effect restarts on every change of isLoaded, including its first false value. The
        // open event is tracked only on the runs where it is true.
        if (state.isLoaded) {
            screenTracker.trackOpenScreen(Screen.CATEGORY)
        }
    }
    TrackScreenContent(Screen.CATEGORY, isEnabled = false)

    CategoryScreen(
        state = state,
        topBar = categoryTopBar(state),
        content = categoryContent(state),
        onAddProduct = { productId, isAdult ->
            analytics.trackAddProduct(catId)
            // Товар 18+ без подтверждённого возраста сначала ведёт на подтверждение
            if (isAdult && !state.isAdultConfirmed) {
                // On this path the product is not dispatched. Only its id is passed to the
                // age-confirmation route.
                Navigator.navigate(Route.AgeConfirm.create(productId = productId))
            } else {
                // The state used in the age check is the value from the latest composition.
                dispatch(CategoryEvent.AddProduct(productId))
            }
        },
        onItemClick = { item -> dispatch(CategoryEvent.ItemSelected(item)) },
        onBackClick = { Navigator.back() },
        onSearchClick = { Navigator.navigateTo(Route.Search.create()) },
        onTabSelected = { index -> dispatch(CategoryEvent.TabSelected(index)) },
        onAddressClick = {
            analytics.trackAddressClick(catId, deliveryAddress.value)
            Navigator.navigate(LocationSuggesterRoute.create())
        },
        scaffoldState = scaffoldState,
        onRetry = { dispatch(CategoryEvent.Retry) },
        onRefresh = { dispatch(CategoryEvent.Refresh) }
    )
}
