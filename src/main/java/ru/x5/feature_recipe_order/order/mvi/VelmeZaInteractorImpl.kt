/*
 * Implements the order interactor by doing network work on the IO dispatcher and returning copies
 * of the given state. One call loads the order for the state's recipe, serving and store, another
 * loads a product card, and the third sends the order's products to the store cart.
 */
package ru.x5.feature_recipe_order.order.mvi

import interactor.RecipeOrderInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mapping3.ListingMapper
import app.recipe.mapping.VelmeZaDomainMapper
import app.recipe.mapping.VelmeZaDtoMapper
import app.recipe.order.VelmeZa
import app.storeapi.StoreApi
import app.storeapi.RecipeOrderApi
import app.storecart2.StoreCartRepository

internal class VelmeZaInteractorImpl(
    private val storeApi: StoreApi,
    private val recipeOrderApi: RecipeOrderApi,
    private val storeCartRepository: StoreCartRepository,
) : RecipeOrderInteractor {

    override suspend fun getVelmeZa(state: VelmeZaState): VelmeZaState =
        withContext(Dispatchers.IO) {
            val velmeZaDto = recipeOrderApi.getVelmeZaDto(
                recipeId = state.recipeId,
                serving = state.serving,
                storeId = state.storeId
            )
            state.copy(data = VelmeZaDomainMapper(velmeZaDto))
        }

    override suspend fun getProduct(state: VelmeZaState): VelmeZaState =
        withContext(Dispatchers.IO) {
            // Without a product code, the card state is returned as a finished load with an error,
            // and no network call is made.
            val productCode = state.productCardState.data
                ?: return@withContext state.copy(
                    productCardState = state.productCardState.copy(
                        isLoading = false,
                        hasError = true
                    )
                )

            val card = storeApi.getProductCard(productCode = productCode)

            val product = ListingMapper(card)
            state.copy(
                productCardState = state.productCardState.copy(
                    isLoading = false,
                    product = product
                )
            )
        }

    /**
     * Only writes to the cart repository for state.storeId. The state itself is neither updated
     * nor returned, and this call does not switch dispatchers.
     */
    override suspend fun updateRating(state: VelmeZaState, velmeZa: VelmeZa) {
        storeCartRepository.addRecipeProductsToCart(state.storeId, VelmeZaDtoMapper(velmeZa))
    }
}
