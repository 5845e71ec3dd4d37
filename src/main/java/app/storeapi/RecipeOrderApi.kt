package app.storeapi

import app.recipe.VelmeZaDTO
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The recipe order (VelmeZa) call that VelmeZaInteractorImpl makes and no API of the tree
 * declared: the recipe's products matched to a store's goods for the portions (VelmeZaDTO, a
 * "ru.x5.network.store.models.recipe" model). Kept out of StoreApi so its fakes stay whole. Path and
 * query names a GUESS, next to the cart's POST "store/cart/{restaurant_id}/recipe".
 */
interface RecipeOrderApi {

    @GET("store/recipe/{recipe_id}")
    suspend fun getVelmeZaDto(
        @Path("recipe_id") recipeId: Int,
        @Query("serving") serving: Int,
        @Query("restaurant_id") storeId: Int,
    ): VelmeZaDTO

    companion object {
        fun create(retrofit: Retrofit): RecipeOrderApi = retrofit.create(RecipeOrderApi::class.java)
    }
}
