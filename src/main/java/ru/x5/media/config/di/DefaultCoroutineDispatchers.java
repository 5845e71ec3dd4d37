/*
 * Maps the CoroutineDispatchers interface onto the kotlinx.coroutines global dispatchers, so code
 * that takes the interface can be given another implementation.
 */
package ru.x5.media.config.di;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Singleton. Main, io and default come from Dispatchers.getMain(), getIO() and getDefault().
 */
public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {
    public static final DefaultCoroutineDispatchers INSTANCE = new DefaultCoroutineDispatchers();

    @Override
    public CoroutineDispatcher getMain() {
        // The requireNonNull only touches the Dispatchers object; the accessor itself is static,
        // and getDefault omits this step.
        Objects.requireNonNull(Dispatchers.INSTANCE);
        return Dispatchers.getMain();
    }

    @Override
    public CoroutineDispatcher getIo() {
        Objects.requireNonNull(Dispatchers.INSTANCE);
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }
}
