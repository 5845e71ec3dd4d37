/*
 * A Function1 over NewsState that holds a Rating and a kind. When invoked, it forwards the Rating
 * and the current state to one of three NewsStore reducers.
 */
package ru.x5.feature_news.mvi;

import kotlin.jvm.functions.Function1;

import material.NewsState;
import rating.Rating;

public final class NewsEffectFunction implements Function1 {
    public final int kind;
    public final Rating rating;

    public NewsEffectFunction(Rating rating, int kind) {
        this.kind = kind;
        this.rating = rating;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Kind 0 calls withRating and kind 1 calls withoutRating. Every other value, including
        // negatives, calls withUserRate.
        switch (this.kind) {
            case 0:
                return NewsStore.LoadRatingCoroutine.withRating(this.rating, (NewsState) obj);
            case 1:
                return NewsStore.RemoveRatingCoroutine.withoutRating(this.rating, (NewsState) obj);
            default:
                return NewsStore.SetupUserRateCoroutine.withUserRate(this.rating, (NewsState) obj);
        }
    }
}
