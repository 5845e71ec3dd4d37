package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import content.models.MaterialTilesList;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.t_2;
import uw.x_2;

public interface ReadMoreApi {

    Factory Companion = Factory.INSTANCE;

    /**
     * materialType and materialId are required on every call.
     */
    @f_2("datamart/v2/read_more")
    Object getReadMoreMaterials(@t_2("material_type") String materialType, @t_2("material_id") int materialId, @t_2("content_source") String contentSource, @x_2 AuthMode authMode, Continuation<? super MaterialTilesList> continuation);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final ReadMoreApi create(q0_2 retrofit) {
            return (ReadMoreApi) BooleanHasher.createService(retrofit, "retrofit", ReadMoreApi.class, "create(...)");
        }
    }

    /**
     * Only authMode has a default. It is the fourth parameter, so mask 8 selects it.
     */
    static Object getReadMoreMaterials$default(ReadMoreApi receiver, String materialType, int materialId, String contentSource, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReadMoreMaterials");
        }
        // contentSource has no default and is passed through as given, even when null.
        if ((mask & 8) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.getReadMoreMaterials(materialType, materialId, contentSource, authMode, continuation);
    }
}
