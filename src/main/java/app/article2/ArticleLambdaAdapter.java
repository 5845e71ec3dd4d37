/*
 * One Function1 class sends its argument to one of three ArticleStore callbacks on the captured
 * store: navigation graph, following state or failure.
 */
package app.article2;

import app.author.FollowingState;
import app.navigation2.NavGraph;

import ru.x5.feature_article.mvi.ArticleStore;

public final class ArticleLambdaAdapter implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final ArticleStore owner;

    public ArticleLambdaAdapter(ArticleStore articleStore, int kind) {
        this.kind = kind;
        this.owner = articleStore;
    }

    @Override
    public final Object invoke(Object p1) {
        // kind 0 expects a NavGraph, 1 a FollowingState and any other value a Throwable; a
        // mismatched argument fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                return ArticleStore.onNavGraph(this.owner, (NavGraph) p1);
            case 1:
                return ArticleStore.onFollowingState(this.owner, (FollowingState) p1);
            default:
                return ArticleStore.onFailure(this.owner, (Throwable) p1);
        }
    }
}
