/*
 * A Function1 over ArticleState that holds a Rating and a kind, both fixed at construction. When
 * invoked, it passes the Rating and the current state to one of three ArticleStore reducers.
 */
package ru.x5.feature_article.mvi;

import kotlin.jvm.functions.Function1;

import app.article2.ArticleState;
import rating.Rating;

public final class ArticleSelectFunction implements Function1 {
    public final int kind;
    public final Rating rating;

    public ArticleSelectFunction(Rating rating, int kind) {
        this.kind = kind;
        this.rating = rating;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Kind 0 goes to withLoadedRating and kind 1 to withRemovedRating. Every other value,
        // negative ones included, goes to applyArticle, so an unknown kind is not rejected.
        switch (this.kind) {
            case 0:
                return ArticleStore.RatingLoader.withLoadedRating(this.rating, (ArticleState) obj);
            case 1:
                return ArticleStore.RatingRemover.withRemovedRating(this.rating, (ArticleState) obj);
            default:
                return ArticleStore.SetupUserRateCoroutine.applyArticle(this.rating, (ArticleState) obj);
        }
    }
}
