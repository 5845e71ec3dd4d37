package app.api;

import app.articles.BooleanHasher;
import app.comments5.CommentsData;
import kotlin.coroutines.Continuation;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.t_2;
import uw.x_2;

public interface CommentsApi {

    Factory Companion = Factory.INSTANCE;

    /**
     * page and maxPerPage have no default and must always be passed.
     */
    @f_2("datamart/user/comments")
    Object getMyComments(@t_2("page") int page, @t_2("max_per_page") int maxPerPage, @x_2 AuthMode authMode, Continuation<? super CommentsData> continuation);

    @f_2("datamart/comments")
    Object getComments(@t_2("material_type") String materialType, @t_2("material_id") int materialId, @t_2("page") int page, @t_2("max_per_page") int maxPerPage, @x_2 AuthMode authMode, Continuation<? super CommentsData> continuation);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final CommentsApi create(q0_2 retrofit) {
            return (CommentsApi) BooleanHasher.createService(retrofit, "retrofit", CommentsApi.class, "create(...)");
        }
    }

    /**
     * authMode is the third parameter, so its omitted bit is 1 << 2 = 4. No other argument gets a
     * default.
     */
    static Object getMyComments$default(CommentsApi receiver, int page, int maxPerPage, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        // A non-null obj always throws before any default is applied.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyComments");
        }
        if ((mask & 4) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.getMyComments(page, maxPerPage, authMode, continuation);
    }

    /**
     * authMode is the fifth parameter, so its bit is 1 << 4 = 16. materialType, materialId, page
     * and maxPerPage pass through unchanged.
     */
    static Object getComments$default(CommentsApi receiver, String materialType, int materialId, int page, int maxPerPage, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getComments");
        }
        if ((mask & 16) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.getComments(materialType, materialId, page, maxPerPage, authMode, continuation);
    }
}
