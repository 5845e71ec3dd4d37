package fridge.recipelist.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import app.screens.Screen
import app.article.model.Material
import app.author.FollowingState
import app.author.fromAuthor
import app.core.TrackScreenContent
import fridge.FridgeProduct
import app.fridge.state.FridgeViewModel
import app.materials4.MaterialType
import app.navigation2.NavDispatcher
import app.navigation.PostAuthAction
import app.navigation2.Route
import app.state.shouldReloadRecipes
import app.toggle.ToggleState
import app.tracking.trackEvent
import fridge.recipe.handler.FridgeRecipeListView
import fridge.recipe.handler.collectInView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListViewModel

private fun loadRecipes(viewModel: FridgeRecipeListViewModel) {
    viewModel.dispatch(FridgeRecipeListAction.Load)
}

/**
 * Опции поиска
 */
private fun search(
    viewModel: FridgeRecipeListViewModel,
    isUserViewInit: Boolean
) {
    viewModel.dispatch(
        action = FridgeRecipeListAction.Search(
            isUserViewInit = isUserViewInit
        )
    )
}

/**
 * Удалить продукт
 */
private fun removeProduct(
    viewModel: FridgeRecipeListViewModel,
    product: FridgeProduct,
) {
    viewModel.dispatch(
        action = FridgeRecipeListAction.RemoveProduct(
            product = product
        )
    )
}

@Composable
internal fun recipeListScreen(bsEntry: NavBackStackEntry) {
    TrackScreenContent(Screen.FRIDGE_RECIPE, isNested = false)

    val viewModel: FridgeViewModel = koinInject()
    val fridgeRecipeListViewModel: FridgeRecipeListViewModel = koinViewModel()
    val fridgeState = viewModel.state.collectAsState().value

    val toggleState: ToggleState = koinInject()
    val reloadToggle = toggleState.shouldReloadRecipes()

    // The list is shown only while the fridge has products. When it is empty, the screen pops
    // itself off the back stack.
    if (fridgeState.products.isNotEmpty()) {
        // После авторизации выполняем отложенную подписку на автора
        LaunchedEffect(reloadToggle) {
            if (reloadToggle) {
                // A deferred subscription is read from the back stack entry's saved state under
                // "post_auth_action". Any other action type is ignored.
                val postAuthAction = bsEntry.savedStateHandle.get<PostAuthAction>("post_auth_action")
                if (postAuthAction is PostAuthAction.SubscribeToAuthor) {
                    fridgeRecipeListViewModel.dispatch(
                        FridgeRecipeListAction.SubscribeToAuthor(
                            FollowingState(postAuthAction.authorId, postAuthAction.isSubscribed),
                            postAuthAction.position,
                            postAuthAction.materialType
                        )
                    )
                }
            }
        }

        FridgeRecipeListView(
            state = fridgeRecipeListViewModel.state.collectAsState().value,
            products = fridgeState.products,
            onRemoveProduct = { product -> removeProduct(fridgeRecipeListViewModel, product) },
            onMaterialTypeClick = { type -> openProductInfo(type) },
            onReload = { loadRecipes(fridgeRecipeListViewModel) },
            onBack = { resetNavigation() },
            onAdvertiserClick = { recipeId, type -> trackRecipeEvent(recipeId, type) },
            onSearch = { isUserViewInit -> search(fridgeRecipeListViewModel, isUserViewInit) },
            onAuthorClick = { author, position, materialType ->
                fridgeRecipeListViewModel.subscribeAuthor(author, position, materialType)
            },
            updateServings = { recipeId, servings, _ ->
                updateServings(fridgeRecipeListViewModel, recipeId, servings)
            },
            onSubscribeClick = { author, position, materialType ->
                fridgeRecipeListViewModel.subscribeAuthorWithAction(author, position, materialType)
            },
            onProfileClick = { recipeId, type -> trackProductEvent(recipeId, type) }
        )

        // This is collected only while the product branch is composed.
        fridgeRecipeListViewModel.showAddRecipeToDayMenuSingleEvent.collectInView()

    } else {
        // Без продуктов возвращаемся назад
        LaunchedEffect(Unit) {
            NavDispatcher.popBackStack()
        }
    }
}

private fun FridgeRecipeListViewModel.subscribeAuthorWithAction(
    author: Material.Author,
    position: Int,
    materialType: String
) {
    dispatch(
        FridgeRecipeListAction.SubscribeToAuthor(
            fromAuthor(author),
            position,
            materialType
        )
    )
}

/**
 * This calls openAuthor, then navigates to VideoCoverScreen for author.id. The subscribe action
 * itself is dispatched by subscribeAuthorWithAction.
 */
private fun FridgeRecipeListViewModel.subscribeAuthor(
    author: Material.Author,
    position: Int,
    materialType: String
) {
    openAuthor(author, position, materialType)
    NavDispatcher.navigateTo(route = Route.VideoCoverScreen.buildPath(author.id))
}

private fun resetNavigation() {
    NavDispatcher.popBackStack()
}

private fun updateServings(
    viewModel: FridgeRecipeListViewModel,
    recipeId: Int,
    servings: Int
) {
    viewModel.updateServings(recipeId, servings)
}

/**
 * This only navigates to the public profile route built from recipeId and type.
 */
private fun trackProductEvent(
    recipeId: Int,
    type: String
) {
    NavDispatcher.navigateTo(route = Route.ProfilePublic.buildPath(recipeId, type))
}

/**
 * This only navigates to the advertiser route built from recipeId and type.
 */
private fun trackRecipeEvent(recipeId: Int, type: String) {
    NavDispatcher.navigateTo(route = Route.Advertiser.buildPath(recipeId, type))
}

private fun openProductInfo(type: MaterialType) {
    trackEvent(type)
}
