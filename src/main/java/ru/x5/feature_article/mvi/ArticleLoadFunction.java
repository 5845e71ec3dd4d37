/*
 * Adapts ArticleStore's resetRating reducer to a Kotlin Function1: the untyped argument is cast to
 * ArticleState, so any other type throws ClassCastException.
 */
package ru.x5.feature_article.mvi;

import kotlin.jvm.functions.Function1;

import app.article2.ArticleState;

public final class ArticleLoadFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        ArticleState articleState = (ArticleState) obj;
        return ArticleStore.EventCollector.Reducer.resetRating(articleState);
    }
}
