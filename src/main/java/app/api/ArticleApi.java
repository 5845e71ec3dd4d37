package app.api;

import app.articles.BooleanHasher;
import kotlin.coroutines.Continuation;
import content.models.Article;
import content.models.RecipeDto;
import request.auth.AuthMode;
import sw.q0_2;
import uw.f_2;
import uw.s_2;
import uw.t_2;
import uw.x_2;

public interface ArticleApi {

    Factory Companion = Factory.INSTANCE;

    @f_2("datamart/articles/{article_id}")
    Object articleById(@s_2("article_id") int articleId, @t_2("format") String format, @x_2 AuthMode auth, Continuation<? super Article> cont);

    @f_2("datamart/recipes/{recipe_id}")
    Object recipeById(@s_2("recipe_id") int recipeId, @t_2("format") String format, @x_2 AuthMode auth, Continuation<? super RecipeDto> cont);

    /** Creates the service from the Retrofit instance. */
    final class Factory {
        static final Factory INSTANCE = new Factory();
        private Factory() {
        }

        public final ArticleApi create(q0_2 retrofit) {
            return (ArticleApi) BooleanHasher.createService(retrofit, "retrofit", ArticleApi.class, "create(...)");
        }
    }

    /**
     * The id is required. format at mask 2 becomes "json", and authMode at mask 4 becomes
     * ACCESS_TOKEN.
     */
    static Object articleById$default(ArticleApi receiver, int articleId, String format, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: articleById");
        }
        // Each bit is 1 << parameter index. articleId at index 0 has no default.
        if ((mask & 2) != 0) {
            format = "json";
        }
        if ((mask & 4) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.articleById(articleId, format, authMode, continuation);
    }

    /**
     * Same layout as articleById, so the same mask values apply. Example: mask 6 defaults both
     * format and authMode.
     */
    static Object recipeById$default(ArticleApi receiver, int recipeId, String format, AuthMode authMode, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recipeById");
        }
        // recipeId is always passed through. Only format and authMode can fall back.
        if ((mask & 2) != 0) {
            format = "json";
        }
        if ((mask & 4) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return receiver.recipeById(recipeId, format, authMode, continuation);
    }
}
