package app.network.api;

import kotlin.coroutines.Continuation;

import content.models.ProductTiles;

import retrofit2.Retrofit;

import services.ServiceFactory;

import uw.f_2;
import uw.t_2;

/**
 * A suspending request whose Object result is either the tiles or the suspension marker.
 */
public interface FridgeApi {
    @f_2("content/fridge/products")
    Object fridgeProductList(
            @t_2("page") int page,
            @t_2("max_per_page") int maxPerPage, @t_2("query") String query,
            @t_2("format") String format,
            Continuation<? super ProductTiles> continuation
    );

    // Bit 3 of the mask selects the default "json" format.
    public static Object fridgeProductList$default(
            FridgeApi fridgeApi, int page, int maxPerPage, String query, String format, Continuation continuation, int defaultsMask, Object superCall
    ) {
        // A non-null superCall always throws before any default is applied.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fridgeProductList");
        }
        // format is the fourth parameter, hence bit 3. Mask 8 forces "json", and mask 0 keeps the
        // caller's value, null included. page, maxPerPage and query are never defaulted.
        if ((defaultsMask & 8) != 0) {
            format = "json";
        }
        return fridgeApi.fridgeProductList(page, maxPerPage, query, format, continuation);
    }

    public static final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final FridgeApi create(Retrofit retrofit) {
            return (FridgeApi) ServiceFactory.createService(retrofit, "retrofit", FridgeApi.class, "create(...)");
        }
    }

    public static final Factory FACTORY = Factory.INSTANCE;
}
