/*
 * Builds a callback-based flow from ProcessLifecycleEvents and hands it back bound to the main
 * dispatcher, so collectors receive lifecycle values produced on the main thread.
 */
package ru.x5.media.analytics.utils;


import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class AndroidAppLifecycleObserver implements AppLifecycleObserver {
    public static final int $stable = 0;

    @Override
    public Flow observeLifecycle() {
        Flow breadcrumb = FlowKt.callbackFlow(ProcessLifecycleEvents.INSTANCE);
        // Moves the flow onto the main dispatcher (flowOn)
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // This mirrors flowOn's own precondition: a context holding a Job is rejected with
        // IllegalArgumentException when the flow is built, not when it is collected.
        if (mainDispatcher.get(Job.Key) != null) {
            String message = "Flow context cannot contain job in it. Had " + mainDispatcher;
            throw new IllegalArgumentException(message.toString());
        }
        // An empty context would change nothing, so the flow is returned unwrapped.
        if (mainDispatcher.equals(EmptyCoroutineContext.INSTANCE)) {
            return breadcrumb;
        }
        return FlowKt.flowOn(breadcrumb, mainDispatcher);
    }
}
