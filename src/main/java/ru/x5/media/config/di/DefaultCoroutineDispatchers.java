package ru.x5.media.config.di;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Singleton. Main and io come from jq.m.a and mq.d_2.d, and default from Dispatchers.getDefault().
 */
public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {
    public static final DefaultCoroutineDispatchers INSTANCE = new DefaultCoroutineDispatchers();

    @Override
    public CoroutineDispatcher getMain() {
        // This only checks that Dispatchers.INSTANCE is non-null; the result is not used.
        Objects.requireNonNull(Dispatchers.INSTANCE);
        return jq.m.a;
    }

    @Override
    public CoroutineDispatcher getIo() {
        Objects.requireNonNull(Dispatchers.INSTANCE);
        return mq.d_2.d;
    }

    @Override
    public CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }
}
