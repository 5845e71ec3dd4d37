package app.catalog.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import alertdialog.alertDialogContent
import app.analytics6.NavbarEvents
import app.catalog.ui.renderCatalog
import app.components.ErrorWithAction
import app.components.actionStateContent
import app.core3.TrackScreen
import app.food2.AppBar
import app.food4.LocationGuard
import app.location.LocationStorage
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import app.preferences.StateHolder
import app.screens.Screen
import app.storecart2.StoreCartStorage
import belrodex.StoreAnalytics
import loader.LoaderBody
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.feature_store.main_catalog.mvi.CatalogSection
import ru.x5.feature_store.main_catalog.mvi.MainCatalogAction
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState
import ru.x5.feature_store.main_catalog.mvi.MainCatalogStore
import ru.x5.feature_store.main_catalog.mvi.handleEffect
import ru.x5.food.R
import ui2.AppTheme

/**
 * Registers the store catalog (Route2.MainCatalog, the "Shop" bottom tab and the start of store
 * deep links).
 */
fun NavGraphBuilder.configureCatalogNavGraph() {
    composable(route = Route2.MainCatalog.route) {
        MainCatalogDestination()
    }
}

/**
 * MainCatalogStore (catalog.navigation.MainCatalogModule) drawn by app.catalog.ui.renderCatalog;
 * every tap is a CatalogSection that MainCatalogEffects.handleEffect carries out (category: the
 * category or the age confirmation first; Divider: the address change, asking first when the cart
 * has goods; Empty/Skeleton: confirm/close that question; Spacer: store search; Footer: the store's
 * "about" page; Retry: the cart). A failed load retries with the known location. While the store
 * is switched off (isStoreActive false) only the unavailable notice shows.
 */
@Composable
private fun MainCatalogDestination() {
    val context = LocalContext.current
    val store = koinViewModel<MainCatalogStore>()
    val ageConfirmation = koinInject<StateHolder>()
    val navbarEvents = koinInject<NavbarEvents>()
    val cartStorage = koinInject<StoreCartStorage>()
    val storeAnalytics = koinInject<StoreAnalytics>()
    val locationStorage = koinInject<LocationStorage>()
    val state by store.state.collectAsState()
    val onViewEvent: (CatalogSection) -> Unit = { section ->
        section.handleEffect(context, ageConfirmation, store, navbarEvents, cartStorage, storeAnalytics, locationStorage)
    }
    TrackScreen(Screen.CATALOG)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { AppBar(title = stringResource(R.string.store_catalog_title), hideBackButton = true) },
        floatingActionButton = {
            if (state.isStoreActive) {
                LocationGuard(
                    shouldGuard = state.location?.deliveryLocation == null,
                    onRetry = { onViewEvent(CatalogSection.Divider) },
                    onDismiss = { onViewEvent(CatalogSection.Retry) },
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = AppTheme.colors.background,
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            if (!state.isStoreActive) {
                ErrorWithAction(alert = stringResource(R.string.store_unavailable_title), actionText = null)
            } else {
                when (val result = state.result) {
                    is MainCatalogState.Result.Failed -> result.error.actionStateContent(
                        onMain = NavDispatcher::navigateToMain,
                        onReload = { store.dispatch(MainCatalogAction.Load(state.location)) },
                    )
                    is MainCatalogState.Result.Categories -> renderCatalog(state = state, onViewEvent = onViewEvent)
                    else -> LoaderBody()
                }
            }
        }
    }
    if (state.isShowChangeAddressDialog) {
        alertDialogContent(
            titleText = stringResource(R.string.store_change_address_title),
            descriptionText = stringResource(R.string.add_address_info_description),
            showCloseIcon = true,
            onToChangeShow = { onViewEvent(CatalogSection.Skeleton) },
            onToHandleSuccess = { onViewEvent(CatalogSection.Empty) },
            // alertDialogContent labels its cancel button with confirmText and its confirm button
            // (onToHandleSuccess) with dismissText.
            confirmText = stringResource(R.string.label_act_cancel),
            dismissText = stringResource(R.string.add_address_info_action),
        )
    }
}
