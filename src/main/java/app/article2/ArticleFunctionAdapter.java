/*
 * One Function1 class covers three ArticleStore state operations, each applied to the captured
 * owner state and the invocation argument.
 */
package app.article2;

import ru.x5.feature_article.mvi.ArticleStore;

public final class ArticleFunctionAdapter implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final ArticleState owner;

    public ArticleFunctionAdapter(ArticleState articleState, int kind) {
        this.kind = kind;
        this.owner = articleState;
    }

    @Override
    public final Object invoke(Object p1) {
        // kind 0 calls copyState, 1 calls mergeState and any other value calls replaceState; an
        // argument that is not an ArticleState fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                return ArticleStore.copyState(this.owner, (ArticleState) p1);
            case 1:
                return ArticleStore.mergeState(this.owner, (ArticleState) p1);
            default:
                return ArticleStore.replaceState(this.owner, (ArticleState) p1);
        }
    }
}
