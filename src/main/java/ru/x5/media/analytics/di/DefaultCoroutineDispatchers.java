package ru.x5.media.analytics.di;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;


/**
 * A stateless singleton. Every getter returns a shared static dispatcher, so repeated calls yield
 * the same objects.
 */
public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {
    public static final int $stable = 0;
    public static final DefaultCoroutineDispatchers INSTANCE = new DefaultCoroutineDispatchers();

    @Override
    public CoroutineDispatcher getDefault() {
        // Unlike getIo and getMain, calling getDefault itself already triggers Dispatchers class
        // initialisation.
        return Dispatchers.getDefault();
    }

    @Override
    public CoroutineDispatcher getIo() {
        // reads the holder first so that it is initialised
        Dispatchers holder = Dispatchers.INSTANCE;
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineDispatcher getMain() {
        // reads the holder first so that it is initialised
        Dispatchers holder = Dispatchers.INSTANCE;
        return Dispatchers.getMain();
    }
}
