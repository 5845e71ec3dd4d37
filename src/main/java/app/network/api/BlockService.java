package app.network.api;

import app.articles.BooleanHasher;

import content.models.MostPopularSearchList;
import content.models.TagCloudList;

import retrofit.Retrofit;

import coroutines.Continuation;

import http.GET;
import http.Query;

/**
 * Retrofit service for content blocks. chooseRecipes takes nothing but the continuation, so it has
 * no default helper.
 */
public interface BlockService {
    public static final BlockServiceFactory factory = BlockServiceFactory.INSTANCE;

    @GET("content/blocks/main/choose_recipes")
    Object chooseRecipes(Continuation<? super TagCloudList> continuation);

    /**
     * maxPerPage is a primitive int and is always sent, even when it is 0.
     */
    @GET("content/blocks/most_popular")
    Object mostPopular(@Query("max_per_page") int maxPerPage, Continuation<? super MostPopularSearchList> continuation);

    final class BlockServiceFactory {
        static final BlockServiceFactory INSTANCE = new BlockServiceFactory();

        private BlockServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final BlockService create(Retrofit retrofit) {
            return (BlockService) BooleanHasher.create(retrofit, "retrofit", BlockService.class, "create(...)");
        }
    }

    // Applies the default for each argument whose bit is set in mask.
    public static Object mostPopular$default(BlockService blockService, int maxPerPage, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mostPopular");
        }
        // maxPerPage is the first argument, so its bit is 1, and an omitted value becomes 10. No
        // bit for the continuation is ever checked.
        if ((mask & 1) != 0) {
            maxPerPage = 10;
        }
        return blockService.mostPopular(maxPerPage, continuation);
    }
}
