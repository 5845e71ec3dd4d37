package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import content.models.FavoriteMaterialsList;
import java.util.List;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.t_2;
import uw.x_2;

public interface FavoritesApi {

    Factory Companion = Factory.INSTANCE;

    @f_2("datamart/v2/favorites")
    Object getFavorites(@t_2("material") List<String> materials, @t_2("query") String query, @t_2("page") int page, @t_2("max_per_page") int maxPerPage, @x_2 AuthMode authMode, Continuation<? super FavoriteMaterialsList> continuation);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final FavoritesApi create(q0_2 retrofit) {
            return (FavoritesApi) BooleanHasher.createService(retrofit, "retrofit", FavoritesApi.class, "create(...)");
        }
    }

    /**
     * Each parameter's omitted bit is 1 << its index. Only authMode, at index 4, has a default.
     */
    static Object getFavorites$default(FavoritesApi receiver, List materials, String query, int page, int maxPerPage, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFavorites");
        }
        // Mask 16 means authMode was omitted. materials, query, page and maxPerPage are used
        // exactly as given.
        if ((mask & 16) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.getFavorites(materials, query, page, maxPerPage, authMode, continuation);
    }
}
