package app.pelnefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.core3.TrackScreen
import app.food.FoodScreenDefault
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import app.preferences.StateHolder
import app.screens.Screen
import app.store.subcategory.SubCategoryRouter
import app.store.subcategory.SubCategoryState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.feature_store.subcategory.mvi.SubCategoryAction
import ru.x5.feature_store.subcategory.mvi.SubCategoryStore
import sorting.fromKey

/**
 * Registers the store subcategory screen (Route2.Subcategory: the products of one subcategory,
 * opened from the category screen, the age confirmation and store deep links).
 */
fun NavGraphBuilder.addPelneFenRoute() {
    composable(
        route = Route2.Subcategory.route,
        arguments = listOf(
            navArgument("subCatId") { type = NavType.IntType },
            // "null" when the opener has no title (deep links); the loaded page brings it.
            navArgument("subCatTitle") { type = NavType.StringType; nullable = true },
        ),
    ) { entry ->
        SubCategoryDestination(entry)
    }
}

/**
 * SubCategoryStore for the entry's subcategory, drawn by FoodScreenDefault. Adult products pass
 * through the age confirmation first (open: productIdToGo; add: productIdToAdd, which comes back as
 * the "addAdultProductId" saved state and is added once); the sorting sheet's choice ("sortBy", the
 * option's label) restarts the list with it.
 */
@Composable
private fun SubCategoryDestination(entry: NavBackStackEntry) {
    val subCatId = entry.arguments!!.getInt("subCatId")
    // Route2.Subcategory.buildRoute form-encodes the title; navigation percent-decodes the path
    // argument, which leaves the spaces as "+".
    val subCatTitle = entry.arguments?.getString("subCatTitle")?.takeIf { it != "null" }
        ?.replace('+', ' ') ?: ""
    val addAdultProductId = entry.savedStateHandle.get<Int>("addAdultProductId")
    val ageConfirmation = koinInject<StateHolder>()
    val router = koinInject<SubCategoryRouter>()
    val store = koinViewModel<SubCategoryStore>(
        parameters = {
            parametersOf(SubCategoryState(subCatId, subCatTitle, isAgeConfirmed = ageConfirmation.isAgeConfirmed()))
        }
    )
    val state by store.state.collectAsState()

    LaunchedEffect(Unit) {
        NavDispatcher.collectBackStackEntry<String>(entry.id, "sortBy") { label ->
            store.dispatch(SubCategoryAction.Start(sortingType = mutableStateOf(fromKey(label as String))))
        }
    }
    if (addAdultProductId != null) {
        LaunchedEffect(addAdultProductId) {
            store.dispatch(SubCategoryAction.AddGoods(addAdultProductId))
            entry.savedStateHandle.remove<Int>("addAdultProductId")
        }
    }
    TrackScreen(Screen.SUB_CATEGORY)

    FoodScreenDefault(
        state = state,
        onItemClick = { productId, isAdult ->
            if (isAdult && !state.isAgeConfirmed) {
                NavDispatcher.navigate(Route2.AgeConfirm.buildRoute(productIdToGo = productId))
            } else {
                NavDispatcher.navigateTo(Route2.ProductCard.buildRoute(productId))
            }
        },
        onBackClick = { NavDispatcher.popBackStack() },
        onCardClick = { NavDispatcher.popBackStack() },
        onLoginClick = { store.dispatch(SubCategoryAction.Load) },
        onLoadMore = { store.dispatch(SubCategoryAction.LoadNextPage) },
        onUpdateCartItemCount = { productId, isAdult ->
            if (isAdult && !state.isAgeConfirmed) {
                NavDispatcher.navigate(Route2.AgeConfirm.buildRoute(productIdToAdd = productId))
            } else {
                store.dispatch(SubCategoryAction.AddGoods(productId))
            }
        },
        onDeliverySelected = { productId -> store.dispatch(SubCategoryAction.ReduceGoods(productId)) },
        onClearError = { router.openLocation() },
        onRefresh = { store.dispatch(SubCategoryAction.DisableWarning) },
        onFilterToggle = {
            NavDispatcher.navigate(Route2.StoreSorting.buildRoute(state.sortingType.value.key))
        },
        onDismissSnackbar = { store.dispatch(SubCategoryAction.OpenCart) },
    )
}
