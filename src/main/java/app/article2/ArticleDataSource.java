/*
 * Kotlin-suspend contract on ArticleState: load and refresh resume with an ArticleState, and
 * update takes an extra int and resumes with Unit.
 */
package app.article2;

import kotlin.Unit;

public interface ArticleDataSource {

    Object load(ArticleState articleState, kotlin.coroutines.Continuation<? super ArticleState> continuation);

    Object refresh(ArticleState articleState, kotlin.coroutines.Continuation<? super ArticleState> continuation);

    Object update(ArticleState articleState, int id, kotlin.coroutines.Continuation<? super Unit> continuation);
}
