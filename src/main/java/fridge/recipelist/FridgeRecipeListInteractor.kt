/*
 * Loads recipe pages matched to fridge contents: loadFridgeRecipeList gives feedPagedRequest a
 * request that fetches tiles for the current fridge product ids, then returns the state with
 * loading and refreshing cleared and the new pageState.
 */
package fridge.recipelist

import app.api.FridgeRecipesApi
import app.fridge.state.FridgeRepository
import app.mapper4.RecipeMapper
import app.network4.feedPagedRequest
import content.models.RecipeTiles

class FridgeRecipeListInteractorImpl(
    private val fridgeApi: FridgeRecipesApi,
    private val fridgeRepository: FridgeRepository,
) {

    private suspend fun getMaterialTiles(
        page: Int,
        perPage: Int,
        advId: List<Int>
    ): RecipeTiles {
        // The API takes the product ids before the page size, unlike this method's parameter
        // order.
        val response = fridgeApi.fridgeRecipeList(page, advId, perPage)

        return RecipeTiles(
            response.tileCount,
            response.page,
            response.maxPerPage,
            response.tiles
        )
    }

    suspend fun loadFridgeRecipeList(currentState: FridgeRecipeListState): FridgeRecipeListState {

        // The previous pageState and RecipeMapper are handed in, and feedPagedRequest supplies the
        // page and page size to the request.
        val pageState = feedPagedRequest(
            request = { page, pageSize ->
                // The fridge contents are read again for every page request.
                val productId = fridgeRepository.value.products.map { it.id }
                getMaterialTiles(
                    page,
                    pageSize,
                    productId
                )
            },
            previousState = currentState.pageState,
            mapper = RecipeMapper
        )

        // Both flags are cleared whatever pageState holds, while error and isSuccess are left
        // unchanged.
        return currentState.copy(
            refreshing = false,
            loading = false,
            pageState = pageState
        )

    }

}
