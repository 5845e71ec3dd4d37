package interactor

import app.recipe.order.VelmeZa
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState

/**
 * The recipe order (VelmeZa) data calls, as VelmeZaInteractorImpl implements them and VelmeZaStore
 * uses them: load the order for the state's recipe/serving/store, load the product card of
 * productCardState's goods id, and put the order into the store cart.
 */
interface RecipeOrderInteractor {
    suspend fun getVelmeZa(state: VelmeZaState): VelmeZaState

    suspend fun getProduct(state: VelmeZaState): VelmeZaState

    /** Adds the order's products to the cart of the state's store. */
    suspend fun updateRating(state: VelmeZaState, velmeZa: VelmeZa)
}
