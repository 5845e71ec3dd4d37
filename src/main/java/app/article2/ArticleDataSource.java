package app.article2;

import kotlin.Unit;
import app.coroutines7.n_2;

public interface ArticleDataSource {

    /**
     * Each method takes a continuation, typed to its result, as its last argument.
     */
    Object load(ArticleState articleState, kotlin.coroutines.Continuation<? super n_2> continuation);

    Object refresh(ArticleState articleState, kotlin.coroutines.Continuation<? super ArticleState> continuation);

    Object update(ArticleState articleState, int id, kotlin.coroutines.Continuation<? super Unit> continuation);
}
