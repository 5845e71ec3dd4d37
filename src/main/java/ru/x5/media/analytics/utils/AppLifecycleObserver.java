/*
 * Contract for a source of lifecycle changes delivered as a Boolean flow.
 */
package ru.x5.media.analytics.utils;

import kotlinx.coroutines.flow.Flow;

public interface AppLifecycleObserver {
    Flow<Boolean> observeLifecycle();
}
