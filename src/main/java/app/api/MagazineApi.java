package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import content.models.HeadingPage;
import content.models.MagazinePage;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.s_2;
import uw.t_2;

public interface MagazineApi {
    Factory Companion = Factory.INSTANCE;

    @f_2("datamart/v2/magazines/{url_part}")
    Object magazineByUrlPart(@s_2("url_part") String urlPart, @t_2("page") Integer page, @t_2("max_per_page") Integer maxPerPage, @t_2("format") String format, @uw.x_2 AuthMode authMode, Continuation<? super MagazinePage> continuation);

    @f_2("datamart/v2/headings/{url_part}")
    Object headingByUrlPart(@s_2("url_part") String urlPart, @t_2("page") int page, @t_2("query") String query, @t_2("max_per_page") int maxPerPage, @t_2("format") String format, @uw.x_2 AuthMode authMode, Continuation<? super HeadingPage> continuation);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final MagazineApi create(q0_2 retrofit) {
            return (MagazineApi) BooleanHasher.createService(retrofit, "retrofit", MagazineApi.class, "create(...)");
        }
    }

    /**
     * Bits are 1 << parameter index. page 2 and maxPerPage 4 become null, format 8 becomes "json",
     * authMode 16 becomes ACCESS_TOKEN. Example: mask 30 applies all four.
     */
    static Object magazineByUrlPart$default(MagazineApi receiver, String urlPart, Integer page, Integer maxPerPage, String format, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: magazineByUrlPart");
        }
        if ((mask & 2) != 0) {
            page = null;
        }
        if ((mask & 4) != 0) {
            maxPerPage = null;
        }
        if ((mask & 8) != 0) {
            format = "json";
        }
        if ((mask & 16) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.magazineByUrlPart(urlPart, page, maxPerPage, format, authMode, continuation);
    }

    /**
     * Here format is index 4 (mask 16) and authMode index 5 (mask 32). page, query and maxPerPage
     * are plain and required.
     */
    static Object headingByUrlPart$default(MagazineApi receiver, String urlPart, int page, String query, int maxPerPage, String format, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: headingByUrlPart");
        }
        // Same defaults as magazineByUrlPart, but shifted one bit because of the extra query
        // parameter.
        if ((mask & 16) != 0) {
            format = "json";
        }
        if ((mask & 32) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.headingByUrlPart(urlPart, page, query, maxPerPage, format, authMode, continuation);
    }
}
