package ru.x5.media.analytics.data.datasource.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import ru.x5.media.analytics.data.pixel.BackoffState;
import ru.x5.media.analytics.data.retrypolicy.RetryPolicy;

public interface BackoffStore {
    /**
     * Suspends and returns the updated BackoffState. The caller supplies the RetryPolicy on each
     * bump.
     */
    Object bumpFailure(int i, long j, RetryPolicy retryPolicy, Continuation<? super BackoffState> continuation);

    Object get(int i, Continuation<? super BackoffState> continuation);

    Object reset(int i, long j, Continuation<? super Unit> continuation);
}
