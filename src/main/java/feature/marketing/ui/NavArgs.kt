/*
 * Registers the advertiser bottom sheet as a navigation destination and connects it to its store.
 * It reads the id and optional type arguments, picks up an image path passed back through saved
 * state, gets an AdvertiserStore from Koin built with those values, and renders the store's
 * current state. The refresh action becomes an Init event, which a Koin-provided handler applies
 * to the same store.
 */
package feature.marketing.ui

import feature.marketing.params.MarketingParams as AdvertiserArgs
import advertiser.AdvertiserEvent
import advertiser.AdvertiserEventHandler
import app.screens.Screen as AnalyticsScreen
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.feature_marketing.mvi.AdvertiserStore
import app.core3.TrackScreen

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.advertiserSheet() {
    bottomSheet(
        route = Route.Advertiser.path,
        arguments = listOf(
            navArgument(ArgName.ID.key) { type = ArgName.ID.navType },
            navArgument(ArgName.TYPE.key) {
                type = ArgName.TYPE.navType
                // The type argument may be absent, so it is declared nullable and later read with
                // a fallback to an empty string.
                nullable = true
            },
        ),
    ) { bsEntry ->
        TrackScreen(AnalyticsScreen.ADVERTISER_BOTTOM_SHEET)
        // Starts empty and is kept across recompositions, so a path delivered by the callback
        // below persists while the sheet stays composed.
        var imagePath by remember { mutableStateOf("") }
        // The image path comes back as a saved-state result under this key
        NavDispatcher.getSavedState("imagePath") { value: Any? ->
            imagePath = value as? String ?: ""
        }
        val type = bsEntry.arguments?.getString(ArgName.TYPE.key).orEmpty()
        // Null only when the entry carries no arguments bundle.
        val id = bsEntry.arguments?.getInt(ArgName.ID.key)
        // The parameters lambda passes id, type and imagePath into the store's params, and like
        // any ViewModel scoped to this entry they take effect only when the store is first
        // created.
        val store: AdvertiserStore = koinViewModel(
            parameters = { parametersOf(AdvertiserArgs(id, type, imagePath)) },
        )
        // Collecting the flow makes the sheet recompose whenever the store emits a new state.
        val state = store.state.stateFlow.collectAsState().value
        val eventHandler: AdvertiserEventHandler = koinInject()
        // Binds the handler to this store so callers only pass the event.
        val onEvent: (AdvertiserEvent) -> Unit = { event -> eventHandler.handle(store, event) }
        BottomSheetContent(
            state = state,
            clickRefresh = { onEvent(AdvertiserEvent.Init) },
        )
    }
}
