/*
 * Supplies the default, io and main coroutine dispatchers behind one interface.
 */
package ru.x5.media.config.di;

import kotlinx.coroutines.CoroutineDispatcher;

public interface CoroutineDispatchers {
    CoroutineDispatcher getDefault();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getMain();
}
