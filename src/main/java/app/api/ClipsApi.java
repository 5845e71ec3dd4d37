package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import clips.ClipsResponse;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.x_2;

public interface ClipsApi {

    /**
     * One shared Factory instance serves all callers.
     */
    Factory Companion = Factory.INSTANCE;

    @f_2("datamart/v2/clips")
    Object getClips(@x_2 AuthMode auth, Continuation<? super ClipsResponse> cont);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {}

        public final ClipsApi create(q0_2 retrofit) {
            return (ClipsApi) BooleanHasher.createService(retrofit, "retrofit", ClipsApi.class, "create(...)");
        }
    }

    /**
     * Bit 1 of mask marks authMode as omitted, which then becomes ACCESS_TOKEN. A non-null obj
     * always throws.
     */
    static Object getClips$default(ClipsApi receiver, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getClips");
        }
        if ((mask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.getClips(authMode, continuation);
    }

}
