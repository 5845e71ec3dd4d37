/*
 * Builds the shopping list screen and the handlers it binds to the UI. The content gets the store
 * from Koin and collects its state. A flag read from the injected ToggleState decides whether the
 * list view or an auth placeholder is shown. Taps in the list view either dispatch actions to the
 * store or navigate through NavDispatcher. Mark and unmark taps are also recorded in a per-store
 * ShoppingListLastChange, which the error retry callback hands the store to after clearing the
 * error.
 */
package app.addproduct

import android.app.Activity
import app.analytics2.OpenScreenTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.preview.AuthPlaceholder
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.shopping.ShoppingListItem
import shoppinglist.ShoppingListStateView
import app.toggle.ToggleState
import auth.ui.AuthStartingManager
import shoppinglist.ShoppingListStrings
import addproduct.ShoppingListState
import app.ui.LocalActivity as LocalHostActivity
import app.navigation2.NavDispatcher
import app.navigation2.Route
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.shopping_list.impl.presentation.list.mvi.ShoppingListAction
import ru.x5.shopping_list.impl.presentation.list.mvi.ShoppingListStore
import authstate.rememberIsAuthorized as collectValue

public object ShoppingListSingletons {
    /**
     * collectAsState recomposes this lambda on each new store state. remember keyed on the store
     * keeps one ShoppingListLastChange until a different store instance arrives.
     */
    val lambda1: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel = koinViewModel<ShoppingListStore>()
        val isAvailable: Boolean = collectValue(koinInject<ToggleState>())
        val state = viewModel.state.collectAsState().value
        val lastChange = remember(viewModel) { ShoppingListLastChange() }
        val openScreenTracker = koinInject<OpenScreenTracker>()
        LaunchedEffect(state.isContentLoaded) {
            // The effect restarts whenever isContentLoaded changes, and only the runs where it is
            // true report the open. A sequence of false, true, false, true therefore reports
            // twice.
            if (state.isContentLoaded) {
                openScreenTracker.trackOpenScreen(Screen.SHOPPING_LIST)
            }
        }
        TrackScreenContent(Screen.SHOPPING_LIST, broadcast = false)
        val activity: Activity = LocalHostActivity.current
        val authStartingManager = koinInject<AuthStartingManager>()
        if (isAvailable) {
            // The callbacks are passed by position, so their order must match the parameters of
            // ShoppingListStateView. Swapping two of them would bind taps to the wrong handlers.
            ShoppingListStateView(
                state,
                { showDefaultSheet() },
                { clearShoppingList(viewModel) },
                { clearError(viewModel); lastChange.retry(viewModel) },
                { lastChange.action = ShoppingListAction.MarkProduct(it); markProduct(viewModel, it) },
                { lastChange.action = ShoppingListAction.UnMarkProduct(it); unmarkProduct(viewModel, it) },
                { showProductInfo(state, it) },
                { deleteProduct(viewModel, it) },
                { startShopping(viewModel) },
                { retryLoad(viewModel) },
            )
        } else {
            // These three strings are resolved only when the placeholder branch is composed.
            val description = stringResource(ShoppingListStrings.placeholderDescription)
            val title = stringResource(ShoppingListStrings.placeholderTitle)
            val buttonText = stringResource(ShoppingListStrings.placeholderButton)
            AuthPlaceholder(
                onPrimaryButton = { showStickyButton(authStartingManager, activity) },
                title = title,
                analyticsScreenType = Screen.SHOPPING_LIST,
                primaryButton = buttonText,
                onButton = { showOnboarding() },
                description = description,
                isLoading = false,
                showBackButton = true,
            )
        }
    }

    /**
     * Closes the screen by popping the back stack; it is bound to the list view's first callback.
     */
    private fun showDefaultSheet() {
        NavDispatcher.popBackStack()
    }

    /**
     * Starts auth from the host activity captured during composition, reporting the sticky button
     * location for this screen.
     */
    private fun showStickyButton(navRouter: AuthStartingManager, activity: Activity) {
        navRouter.startAuth(activity, location = AnalyticsLocation.STICKY_BUTTON, screen = Screen.SHOPPING_LIST)
    }

    /**
     * Also pops the back stack; it is bound to the placeholder's onButton.
     */
    private fun showOnboarding() {
        NavDispatcher.popBackStack()
    }

    private fun startShopping(viewModel: ShoppingListStore) {
        viewModel.dispatch(ShoppingListAction.Start())
    }

    private fun clearShoppingList(viewModel: ShoppingListStore) {
        viewModel.dispatch(ShoppingListAction.ClearShoppingList)
    }

    private fun markProduct(viewModel: ShoppingListStore, position: ShoppingListItem) {
        viewModel.dispatch(ShoppingListAction.MarkProduct(position))
    }

    private fun unmarkProduct(viewModel: ShoppingListStore, position: ShoppingListItem) {
        viewModel.dispatch(ShoppingListAction.UnMarkProduct(position))
    }

    private fun showProductInfo(state: ShoppingListState, position: ShoppingListItem) {
        val listId = state.listId
        // Without a list id the tap is ignored, so nothing navigates until the state carries one.
        if (listId != null) {
            val productId = position.id
            val title = position.title
            // A blank title is passed on as no title at all
            NavDispatcher.navigate(Route.AddCustomProduct.buildPath(listId, productId, if (title.isBlank()) null else title))
        }
    }

    /**
     * Deletion does not touch lastChange, so lastChange keeps the most recent mark or unmark
     * action.
     */
    private fun deleteProduct(viewModel: ShoppingListStore, position: ShoppingListItem) {
        viewModel.dispatch(ShoppingListAction.DeleteProduct(position))
    }

    /**
     * In the retry callback this runs before lastChange.retry, so the store receives ErrorClear
     * first.
     */
    private fun clearError(viewModel: ShoppingListStore) {
        viewModel.dispatch(ShoppingListAction.ErrorClear)
    }

    private fun retryLoad(viewModel: ShoppingListStore) {
        // The add menu's "find a recipe" calls the store directly instead of going through dispatch.
        viewModel.onFindRecipe()
    }
}
