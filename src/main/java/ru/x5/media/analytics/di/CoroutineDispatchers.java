/*
 * Supplies the default, IO and main coroutine dispatchers; each implementation chooses which ones.
 */
package ru.x5.media.analytics.di;

import kotlinx.coroutines.CoroutineDispatcher;

public interface CoroutineDispatchers {
    CoroutineDispatcher getDefault();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getMain();
}
