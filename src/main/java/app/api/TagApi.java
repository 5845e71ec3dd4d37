package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import content.models.TagPage;
import java.util.List;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.s_2;
import uw.t_2;
import uw.x_2;
import yo.z_2;

public interface TagApi {

    Factory Companion = Factory.INSTANCE;

    @f_2("datamart/v2/tags/{url_part}")
    Object tagByUrlPart(@s_2("url_part") String urlPart, @t_2("material") List<String> materials, @t_2("page") int page, @t_2("max_per_page") int maxPerPage, @t_2("format") String format, @x_2 AuthMode authMode, Continuation<? super TagPage> continuation);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final TagApi create(q0_2 retrofit) {
            return (TagApi) BooleanHasher.createService(retrofit, "retrofit", TagApi.class, "create(...)");
        }
    }

    /**
     * urlPart, page and maxPerPage have no default. Bits are 1 << parameter index.
     */
    static Object tagByUrlPart$default(TagApi receiver, String urlPart, List materials, int page, int maxPerPage, String format, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tagByUrlPart");
        }
        // materials is index 1, so mask 2 substitutes z_2.b.
        if ((mask & 2) != 0) {
            materials = z_2.b;
        }
        // format is index 4 (mask 16), and authMode is index 5 (mask 32).
        if ((mask & 16) != 0) {
            format = "json";
        }
        if ((mask & 32) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.tagByUrlPart(urlPart, materials, page, maxPerPage, format, authMode, continuation);
    }
}
