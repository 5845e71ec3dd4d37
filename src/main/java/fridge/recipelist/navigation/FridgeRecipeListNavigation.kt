/*
 * Connects the fridge recipe list screen to its store, turning view callbacks into dispatched
 * actions or direct navigation. The selected products come from the shared fridge repository and
 * the page state comes from the store. If no products are selected, the screen leaves by popping
 * the back stack. After login, a follow request saved in the back stack entry is consumed once and
 * dispatched as a subscribe action.
 */
package fridge.recipelist.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import app.screens.Screen
import app.article.model.Material
import app.author.FollowingState
import app.author.toFollowingState
import app.core3.TrackScreenContent
import fridge.FridgeProduct
import app.fridge.state.FridgeRepository
import app.materials4.MaterialType
import app.navigation2.NavDispatcher
import app.navigation2.PostAuthAction
import app.navigation2.Route
import authstate.rememberIsAuthorized
import app.toggle.ToggleState
import app.materials3.openMaterialScreen
import fridge.recipe.handler.FridgeRecipeListView
import fridge.recipe.handler.collectInView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListStore as FridgeRecipeListViewModel

/**
 * Requests the next page and is used as the list's load-more callback.
 */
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
    // The refresh callback's flag is forwarded unchanged as searchEnabled.
    viewModel.dispatch(
        action = FridgeRecipeListAction.Search(
            searchEnabled = isUserViewInit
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
    // This only requests the removal; the products shown are read from the fridge repository, not
    // from the store.
    viewModel.dispatch(
        action = FridgeRecipeListAction.RemoveProduct(
            product = product
        )
    )
}

@Composable
internal fun recipeListScreen(bsEntry: NavBackStackEntry) {
    TrackScreenContent(Screen.FRIDGE_RECIPE, broadcast = false)

    // Both flows are collected as Compose state, so a change in either one recomposes the screen.
    val viewModel: FridgeRepository = koinInject()
    val fridgeRecipeListViewModel: FridgeRecipeListViewModel = koinViewModel()
    val fridgeState = viewModel.getStateFlow().collectAsState().value

    val toggleState: ToggleState = koinInject()
    // This value keys the effect below, so the pending action is checked again whenever
    // authorization changes, for example from false to true after login.
    val reloadToggle = rememberIsAuthorized(toggleState)

    if (fridgeState.products.isNotEmpty()) {
        // После авторизации выполняем отложенную подписку на автора
        LaunchedEffect(reloadToggle) {
            if (reloadToggle) {
                // Calling remove instead of get consumes the stored action, so a later re-run of
                // the effect cannot subscribe twice.
                val postAuthAction = bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
                // Any other PostAuthAction type is dropped once it has been removed.
                if (postAuthAction is PostAuthAction.FollowToUserProfile) {
                    fridgeRecipeListViewModel.dispatch(
                        FridgeRecipeListAction.SubscribeToAuthor(
                            FollowingState(postAuthAction.authorId, postAuthAction.isFollow),
                            postAuthAction.materialId,
                            postAuthAction.materialType
                        )
                    )
                }
            }
        }

        // The marketing callback ignores its second argument and builds the Advertiser route from
        // type.id and type.trackingName.
        FridgeRecipeListView(
            state = fridgeRecipeListViewModel.state.collectAsState().value,
            selectedProductList = fridgeState.products,
            onRemoveProduct = { product -> removeProduct(fridgeRecipeListViewModel, product) },
            onMaterialClicked = { type -> openProductInfo(type) },
            onLoadMorePages = { loadRecipes(fridgeRecipeListViewModel) },
            onBackClick = { resetNavigation() },
            onMarketingClick = { type, _ -> trackRecipeEvent(type.id, type.trackingName) },
            onRefresh = { isUserViewInit -> search(fridgeRecipeListViewModel, isUserViewInit) },
            onAuthorClick = { author, type, materialType ->
                fridgeRecipeListViewModel.subscribeAuthor(author, type.id, materialType)
            },
            onUnblockClick = { authorId, _, index -> fridgeRecipeListViewModel.unblockAuthor(authorId, fridgeRecipeListViewModel.state.value.pageState.entities[index].id) },
            onSubscribeClick = { author, type, materialType ->
                fridgeRecipeListViewModel.subscribeAuthorWithAction(author, type.id, materialType)
            },
            onVideoCoverClick = { recipeId, type -> trackProductEvent(recipeId, type) }
        )

        // The store's one-off events are collected only while the list branch is composed.
        fridgeRecipeListViewModel.eventChannel.collectInView()

    } else {
        // Без продуктов возвращаемся назад
        LaunchedEffect(Unit) {
            // The Unit key runs this once per entry into the empty branch, so only one back
            // navigation is issued.
            NavDispatcher.popBackStack()
        }
    }
}

/**
 * This dispatches immediately, deriving the following state from the author model; callers pass
 * the material id as position.
 */
private fun FridgeRecipeListViewModel.subscribeAuthorWithAction(
    author: Material.Author,
    position: Int,
    materialType: String
) {
    dispatch(
        FridgeRecipeListAction.SubscribeToAuthor(
            author.toFollowingState(),
            position,
            materialType
        )
    )
}

/**
 * This tracks the material click, then navigates to the public profile of author.id. The subscribe
 * action itself is dispatched by subscribeAuthorWithAction.
 */
private fun FridgeRecipeListViewModel.subscribeAuthor(
    author: Material.Author,
    position: Int,
    materialType: String
) {
    trackMaterialClick(author, position, materialType)
    NavDispatcher.navigateTo(route = Route.ProfilePublic.buildPath(author.id))
}

private fun resetNavigation() {
    NavDispatcher.popBackStack()
}

/**
 * This only navigates to the video cover route built from recipeId and type.
 */
private fun trackProductEvent(
    recipeId: Int,
    type: String
) {
    NavDispatcher.navigateTo(route = Route.VideoCoverScreen.buildPath(recipeId, type))
}

private fun trackRecipeEvent(recipeId: Int, type: String) {
    // The first argument arrives as the material id from the marketing callback.
    NavDispatcher.navigateTo(route = Route.Advertiser.buildPath(recipeId, type))
}

private fun openProductInfo(type: MaterialType) {
    type.openMaterialScreen()
}
