package app.network.api;

import app.articles.BooleanHasher;

import content.models.RandomRecipeDto;

import java.util.List;

import retrofit.Retrofit;

import coroutines.Continuation;

import http.GET;
import http.Query;

/**
 * Retrofit service for random recipes.
 */
public interface RecipeService {
    public static final RecipeServiceFactory factory = RecipeServiceFactory.INSTANCE;

    /**
     * Each id in the list is sent as a separate excluded_recipe_ids value, so an empty list leaves
     * the parameter out.
     */
    @GET("content/recipes/random")
    Object randomRecipes(@Query("excluded_recipe_ids") List<Integer> list, Continuation<? super RandomRecipeDto> continuation);

    final class RecipeServiceFactory {
        static final RecipeServiceFactory INSTANCE = new RecipeServiceFactory();

        private RecipeServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final RecipeService create(Retrofit retrofit) {
            return (RecipeService) BooleanHasher.create(retrofit, "retrofit", RecipeService.class, "create(...)");
        }
    }
}
