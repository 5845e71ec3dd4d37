package ru.x5.media.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Base locator for the scope and dispatchers. InternalServiceLocator extends it with the SDK's
 * repositories.
 */
public interface ServiceLocator {

    /** SDK-wide coroutine scope. */
    CoroutineScope getSdkScope();

    /** Dispatcher for main-thread SDK work. */
    CoroutineDispatcher getMainDispatcher();

    /** Dispatcher for blocking / IO-bound SDK work. */
    CoroutineDispatcher getIoDispatcher();
}
