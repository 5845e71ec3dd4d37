/*
 * A Function1 over ArticleState that holds the ArticleStore and a kind. Invoking it passes the
 * store and the current state to one of the store's index reducers.
 */
package ru.x5.feature_article.mvi;

import kotlin.jvm.functions.Function1;

import app.article2.ArticleState;

public final class ArticleSwitchFunction implements Function1 {
    public final int kind;
    public final ArticleStore store;

    public ArticleSwitchFunction(ArticleStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Only kind 0 selects decrementIndexOf; any other value selects incrementIndexOf.
        switch (this.kind) {
            case 0:
                return ArticleStore.ItemSelectionCollector.Reducer.decrementIndexOf(this.store, (ArticleState) obj);
            default:
                return ArticleStore.ItemSelectionCollector.Reducer.incrementIndexOf(this.store, (ArticleState) obj);
        }
    }
}
