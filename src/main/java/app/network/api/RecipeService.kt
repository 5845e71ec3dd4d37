/*
 * Fetches random recipes from the content API, skipping the recipe ids given.
 */
package app.network.api

import content.models.RandomRecipeDTO
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface RecipeService {
    /**
     * Each id becomes its own excluded_recipe_ids parameter, and an empty list sends none.
     */
    @GET("content/recipes/random")
    suspend fun randomRecipes(@Query("excluded_recipe_ids") list: List<Int>): RandomRecipeDTO

    companion object {
        // Creates the Retrofit implementation of the service.
        fun create(retrofit: Retrofit): RecipeService = retrofit.create(RecipeService::class.java)
    }
}
