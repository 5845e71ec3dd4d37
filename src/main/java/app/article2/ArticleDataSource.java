package app.article2;

import app.coroutines7.e0_2;
import app.coroutines7.n_2;

public interface ArticleDataSource {

    /**
     * Each method takes a continuation, typed to its result, as its last argument.
     */
    Object load(ArticleState articleState, bp.c_2<? super n_2> continuation);

    Object refresh(ArticleState articleState, bp.c_2<? super ArticleState> continuation);

    Object update(ArticleState articleState, int id, bp.c_2<? super e0_2> continuation);
}
