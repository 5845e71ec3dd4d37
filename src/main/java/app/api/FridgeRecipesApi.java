package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import content.models.RecipeTiles;
import java.util.List;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.t_2;
import uw.x_2;

public interface FridgeRecipesApi {

    Factory Companion = Factory.INSTANCE;

    @f_2("datamart/v2/fridge/recipes")
    Object fridgeRecipeList(@t_2("page") int page, @t_2("product_ids") List<Integer> productIds, @t_2("max_per_page") int maxPerPage, @t_2("format") String format, @x_2 AuthMode authMode, Continuation<? super RecipeTiles> continuation);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final FridgeRecipesApi create(q0_2 retrofit) {
            return (FridgeRecipesApi) BooleanHasher.createService(retrofit, "retrofit", FridgeRecipesApi.class, "create(...)");
        }
    }

    /**
     * Bits follow parameter position. format is index 3 (mask 8) and authMode is index 4 (mask
     * 16). Example: mask 24 applies both defaults.
     */
    static Object fridgeRecipeList$default(FridgeRecipesApi receiver, int page, List productIds, int maxPerPage, String format, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fridgeRecipeList");
        }
        // An omitted format falls back to "json".
        if ((mask & 8) != 0) {
            format = "json";
        }
        // page, productIds and maxPerPage have no default, so only higher bits matter.
        if ((mask & 16) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.fridgeRecipeList(page, productIds, maxPerPage, format, authMode, continuation);
    }
}
