package ru.x5.media.analytics.di;

import mainthread.MainDispatcher;

import dispatchers.DispatcherHolder;
import dispatchers.IoDispatcher;

import scheduling.IoScheduler;

/**
 * A stateless singleton. Every getter returns a shared static dispatcher, so repeated calls yield
 * the same objects.
 */
public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {
    public static final int $stable = 0;
    public static final DefaultCoroutineDispatchers INSTANCE = new DefaultCoroutineDispatchers();

    @Override
    public IoDispatcher getDefault() {
        // Unlike getIo and getMain, reading DEFAULT itself already triggers DispatcherHolder class
        // initialisation.
        return DispatcherHolder.DEFAULT;
    }

    @Override
    public IoDispatcher getIo() {
        // reads the holder first so that it is initialised
        DispatcherHolder holder = DispatcherHolder.INSTANCE;
        return IoScheduler.IO;
    }

    @Override
    public IoDispatcher getMain() {
        // reads the holder first so that it is initialised
        DispatcherHolder holder = DispatcherHolder.INSTANCE;
        return MainDispatcher.MAIN;
    }
}
