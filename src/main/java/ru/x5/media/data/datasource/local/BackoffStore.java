package ru.x5.media.data.datasource.local;

import java.io.Closeable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.x5.media.data.network.retrypolicy.RetryPolicy;
import ru.x5.media.data.pixel.BackoffState;

/**
 * Persisted backoff state. A failure bump consults the retry policy, and callers close the store
 * when done.
 */
public interface BackoffStore extends Closeable {
    Object bumpFailure(long j, RetryPolicy retryPolicy, Continuation<? super BackoffState> continuation);

    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    Object get(Continuation<? super BackoffState> continuation);

    Object reset(long j, Continuation<? super Unit> continuation);

    Object set(int i, long j, Continuation<? super Integer> continuation);
}
