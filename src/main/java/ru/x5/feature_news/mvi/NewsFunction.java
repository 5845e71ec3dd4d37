/*
 * Puts five NewsStore reducers behind a single Function1. Each reducer receives the captured
 * value, cast according to kind, together with the argument given to invoke.
 */
package ru.x5.feature_news.mvi;

import kotlin.jvm.functions.Function1;

import material.NewsState;

import app.readmore.ReadMoreState;
import app.social.CurrentUser;
import app.author.UserAction;

/**
 * The type of captured is set by kind: 0 NewsState, 1 ReadMoreState, 2 CurrentUser, 3
 * UserAction.Subscribe, and any other value a Function1.
 */
public final class NewsFunction implements Function1 {
    public final int kind;
    public final Object captured;

    public NewsFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Kind 3 is the exception among these branches: it casts the invoke argument to
        // ReadMoreState rather than NewsState, so it must be handed a read-more state.
        switch (this.kind) {
            case 0:
                return NewsStore.RatingsCollector.Reducer.preserveState((NewsState) this.captured, (NewsState) obj);
            case 1:
                return NewsStore.LoadReadMoreCoroutine.withReadMore((ReadMoreState) this.captured, (NewsState) obj);
            case 2:
                return NewsStore.CountCollector.Reducer.withCount((CurrentUser) this.captured, (NewsState) obj);
            case 3:
                return NewsStore.EventCollector.Reducer.applyRatingState((UserAction.Subscribe) this.captured, (ReadMoreState) obj);
            // The captured Function1 is passed as is to applyUpdate along with the current
            // NewsState.
            default:
                return NewsStore.EventCollector.Reducer.applyUpdate((Function1) this.captured, (NewsState) obj);
        }
    }
}
