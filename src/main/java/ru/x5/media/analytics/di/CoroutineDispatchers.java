package ru.x5.media.analytics.di;

import dispatchers.IoDispatcher;

/**
 * Callers obtain dispatchers through this interface instead of reading static holders directly.
 */
public interface CoroutineDispatchers {
    IoDispatcher getDefault();

    IoDispatcher getIo();

    IoDispatcher getMain();
}
