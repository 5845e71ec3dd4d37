package category.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreen
import app.food4.FoodScreenBody
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import app.preferences.StateHolder
import app.screens.Screen
import app.store.category.CategoryState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.feature_store.category.mvi.CategoryAction2
import ru.x5.feature_store.category.mvi.CategoryStore
import storecategory.CategoryEventSink
import storecategory.CategoryRouter

// CategoryNavigation's names pointed at the real state and routes, and its destination content.

/** The age check the state records. */
internal val CategoryState.isAdultChecked: Boolean get() = isAgeConfirmed

/**
 * Age confirmation before a product (categoryId: the product to open afterwards) or a
 * subcategory (subcategoryId/subcategoryTitle) of the category screen.
 */
internal fun Route2.AgeConfirm.buildRoute(
    categoryId: Int? = null,
    subcategoryId: Int? = null,
    subcategoryTitle: String? = null,
): String = buildRoute(productIdToGo = categoryId, subCatId = subcategoryId, subCatTitle = subcategoryTitle)

/**
 * The store category screen (Route2.Category): CategoryStore (category.screen.appModule) for the
 * catId/catTitle of the entry, its events through CategoryEventSink (CategoryEventHandler:
 * CategorySelected = add a product, CategoryPageChanged = take one off, CategoryRetry = open the
 * cart, CategoryBack = close the warning, CategoryScreenOpened = load again), a product left by
 * the age confirmation ("addAdultProductId") added once, product/subcategory taps through
 * createLauncher/createNavigator (age check first).
 */
@Composable
internal fun AnimatedContentScope.category(entry: NavBackStackEntry) {
    val catId = entry.arguments!!.getInt("catId")
    val catTitle = entry.arguments?.getString("catTitle")?.takeIf { it != "null" } ?: ""
    val addAdultProductId = entry.savedStateHandle.get<Int>("addAdultProductId")
    val ageConfirmation = koinInject<StateHolder>()
    val store = koinViewModel<CategoryStore>(
        parameters = {
            parametersOf(CategoryState(catId, catTitle, isAgeConfirmed = ageConfirmation.isAgeConfirmed()))
        }
    )
    val eventSink = koinInject<CategoryEventSink>()
    val router = koinInject<CategoryRouter>()
    val state by store.getState().stateFlow.collectAsState()
    if (addAdultProductId != null) {
        LaunchedEffect(addAdultProductId) {
            eventSink.handle(store, CategoryAction2.CategorySelected(addAdultProductId))
            entry.savedStateHandle.remove<Int>("addAdultProductId")
        }
    }
    TrackScreen(Screen.CATEGORY)
    FoodScreenBody(
        state = state,
        onFavoriteChange = createLauncher(state),
        onFoodClick = createNavigator(state),
        onQuantityChange = { productId, isAdult ->
            // An adult product waits for the age confirmation, which leaves it as "addAdultProductId".
            if (isAdult && !state.isAgeConfirmed) {
                NavDispatcher.navigate(Route2.AgeConfirm.buildRoute(productIdToAdd = productId))
            } else {
                eventSink.handle(store, CategoryAction2.CategorySelected(productId))
            }
        },
        onCategoryClick = { productId -> eventSink.handle(store, CategoryAction2.CategoryPageChanged(productId)) },
        onSearchClick = { NavDispatcher.navigateTo(Route2.Search.route) },
        onBack = { NavDispatcher.popBackStack() },
        onRetry = { location -> eventSink.handle(store, CategoryAction2.CategoryScreenOpened(location)) },
        onLocationClick = { router.openLocationSelection() },
        onShowAllClick = { eventSink.handle(store, CategoryAction2.CategoryBack.INSTANCE) },
        onCartClick = { eventSink.handle(store, CategoryAction2.CategoryRetry.INSTANCE) },
    )
}
