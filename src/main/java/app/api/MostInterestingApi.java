package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import content.models.MaterialTilesList;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.t_2;
import uw.x_2;

public interface MostInterestingApi {

    Factory Companion = Factory.INSTANCE;

    @f_2("datamart/v2/blocks/main/most_interesting")
    Object mostInteresting(@t_2("max_per_page") int maxPerPage, @t_2("format") String format, @x_2 AuthMode authMode, Continuation<? super MaterialTilesList> continuation);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final MostInterestingApi create(q0_2 retrofit) {
            return (MostInterestingApi) BooleanHasher.createService(retrofit, "retrofit", MostInterestingApi.class, "create(...)");
        }
    }

    /**
     * maxPerPage is required. format, at index 1 (mask 2), becomes "json".
     */
    static Object mostInteresting$default(MostInterestingApi receiver, int maxPerPage, String format, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mostInteresting");
        }
        if ((mask & 2) != 0) {
            format = "json";
        }
        // authMode is index 2, so mask 4 selects ACCESS_TOKEN. Example: mask 6 applies both
        // defaults.
        if ((mask & 4) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.mostInteresting(maxPerPage, format, authMode, continuation);
    }
}
