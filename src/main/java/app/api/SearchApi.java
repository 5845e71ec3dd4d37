package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import content.models.MaterialTiles;
import java.util.List;
import java.util.Map;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.t_2;
import uw.u_2;
import uw.x_2;
import yo.a0_2;
import yo.z_2;

public interface SearchApi {

    Factory Companion = Factory.INSTANCE;

    @f_2("datamart/v2/search")
    Object search(@t_2("query") String query, @t_2("format") String format, @t_2("material") List<String> materials, @t_2("page") int page, @t_2("max_per_page") int maxPerPage, @x_2 AuthMode authMode, @t_2("sort_by_published_time") String sortByPublishedTime, @t_2("sort_by_cooking_time") String sortByCookingTime, @t_2("sort_by_difficult") String sortByDifficult, @t_2("sort_by_ugc") String sortByUgc, @t_2("sort_by_video") String sortByVideo, @t_2("tag_url_parts") List<String> tagUrlParts, @u_2 Map<String, String> filters, Continuation<? super MaterialTiles> continuation);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final SearchApi create(q0_2 retrofit) {
            return (SearchApi) BooleanHasher.createService(retrofit, "retrofit", SearchApi.class, "create(...)");
        }
    }

    static Object search$default(SearchApi receiver, String query, String format, List materials, int page, int maxPerPage, AuthMode authMode, String sortByPublishedTime, String sortByCookingTime, String sortByDifficult, String sortByUgc, String sortByVideo, List tagUrlParts, Map filters, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: search");
        }
        // Bit 1 << index per parameter: query "" (1), format "json" (2), materials z_2.b (4), page
        // 1 (8), maxPerPage 20 (16), authMode ACCESS_TOKEN (32). Sort fields and tagUrlParts
        // become null (64 to 2048), filters become a0_2.b (4096). Example: mask 24 gives page 1
        // and maxPerPage 20.
        return receiver.search((mask & 1) != 0 ? "" : query, (mask & 2) != 0 ? "json" : format, (mask & 4) != 0 ? z_2.b : materials, (mask & 8) != 0 ? 1 : page, (mask & 16) != 0 ? 20 : maxPerPage, (mask & 32) != 0 ? AuthMode.ACCESS_TOKEN : authMode, (mask & 64) != 0 ? null : sortByPublishedTime, (mask & 128) != 0 ? null : sortByCookingTime, (mask & 256) != 0 ? null : sortByDifficult, (mask & 512) != 0 ? null : sortByUgc, (mask & 1024) != 0 ? null : sortByVideo, (mask & 2048) != 0 ? null : tagUrlParts, (mask & 4096) != 0 ? a0_2.b : filters, continuation);
    }
}
