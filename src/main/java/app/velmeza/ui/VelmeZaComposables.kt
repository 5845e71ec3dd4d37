/*
 * Builds the recipe order destination. It reads recipe, serving and store ids from the back stack
 * entry and gets a store view model seeded with them. It renders a main screen under a modal
 * bottom sheet; both read the same collected state and send events to the store and to a router
 * tied to the sheet state. Side effects apply an ingredient change passed back through saved
 * state, report the screen once loading succeeds, and let back close the sheet first.
 */
package app.velmeza.ui

import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import router.RecipeOrderRouter
import recipe.order.router.VelmeZaRouterImpl
import ru.x5.feature_recipe_order.order.mvi.VelmeZaAction
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState
import ru.x5.feature_recipe_order.order.mvi.VelmeZaStore
import screen.RecipeOrderScreen
import app.screens.Screen
import sheet.RecipeOrderBottomSheet
import ui2.AppTheme

object VelmeZaComposables {

    val entryProvider: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        buildVelmeZaScreen(bsEntry)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun buildVelmeZaScreen(
        bsEntry: NavBackStackEntry
    ) {
        // Bundle.getInt yields 0 for a missing key, so these checks fail only when the entry has
        // no arguments bundle at all.
        val recipeId = requireNotNull(bsEntry.arguments?.getInt("recipeId")) { "velmeZa recipeId argument is null" }
        val serving = requireNotNull(bsEntry.arguments?.getInt("serving")) { "velmeZa serving argument is null" }
        val storeId = requireNotNull(bsEntry.arguments?.getInt("storeId")) { "velmeZa storeId argument is null" }
        // Read from this entry's saved state rather than its arguments; either may be null.
        val productId = bsEntry.savedStateHandle.get<Int>("productId")
        val selectedId = bsEntry.savedStateHandle.get<Int>("selectedId")

        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // Created once; sheetState and scope are remembered too, so the router keeps acting on the
        // live sheet.
        val router = remember {
            VelmeZaRouterImpl(sheetState, scope)
        }

        // The initial state comes from the navigation arguments, but it is used only when the view
        // model is first created, so recompositions keep the existing store.
        val store = koinViewModel<VelmeZaStore>(
            parameters = { parametersOf(VelmeZaState(serving, recipeId, storeId)) }
        )

        // Applies an ingredient replacement passed back through the saved state
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once on entering composition with the ids read on that
            // pass, and only when both are present.
            if (productId != null && selectedId != null) {
                store.onAction(VelmeZaAction.IngredientChanged(productId, selectedId))
            }
        }

        val state = store.state.collectAsState().value
        val analytics = koinInject<OpenScreenTracker>()

        // Restarts whenever isSuccess changes, so the open event is sent each time it turns true.
        LaunchedEffect(state.isSuccess) {
            if (state.isSuccess) {
                analytics.openScreen(Screen.RECIPE_ORDER)
            }
        }

        // Intercepts back only while the sheet is showing and hides it; otherwise back falls
        // through to normal navigation.
        BackHandler(enabled = sheetState.isVisible) {
            scope.launch { sheetState.hide() }
        }

        TrackScreen(Screen.RECIPE_ORDER, broadcast = false)

        ModalBottomSheetLayout(
            sheetContent = {
                modalBottomSheetContent(
                    state = state,
                    store = store,
                    router = router
                )
            },
            sheetState = sheetState,
            sheetBackgroundColor = AppTheme.colors.sheetBackground,
            sheetContentColor = AppTheme.colors.textPrimary,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ) {
            bottomSheetContent(
                state = state,
                store = store,
                router = router
            )
        }
    }

    @Composable
    private fun modalBottomSheetContent(
        state: VelmeZaState,
        store: VelmeZaStore,
        router: RecipeOrderRouter
    ) {
        val uiState = state.productCardState
        // Remembered on store and router so the sheet gets the same lambda across recompositions;
        // each event receives both through its own dispatch.
        val dispatch = remember(store, router) {
            { event: VelmeZaEvent -> event.dispatch(store, router) }
        }
        RecipeOrderBottomSheet(uiState = uiState, dispatch = dispatch)
    }

    @Composable
    private fun bottomSheetContent(
        state: VelmeZaState,
        store: VelmeZaStore,
        router: RecipeOrderRouter
    ) {
        val dispatch = remember(store, router) {
            { event: VelmeZaEvent -> event.dispatch(store, router) }
        }
        RecipeOrderScreen(velmeZaState = state, dispatch = dispatch)
    }

}
