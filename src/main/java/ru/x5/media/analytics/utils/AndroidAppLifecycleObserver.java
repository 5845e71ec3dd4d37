package ru.x5.media.analytics.utils;

import app.pixels.PagedResponse;

import coroutines.d_2;

import hq.c_2;
import hq.m;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class AndroidAppLifecycleObserver implements AppLifecycleObserver {
    public static final int $stable = 0;

    @Override
    public Flow observeLifecycle() {
        c_2 breadcrumb = m.h(new PagedResponse(2, 1, null));
        // Moves the flow onto the main dispatcher (flowOn)
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        d_2 mainDispatcher = jq.m.a;
        // A context holding a Job is rejected, as flowOn requires, and an empty context returns
        // the flow unchanged without adding a dispatcher step.
        if (mainDispatcher.get(Job.Key) != null) {
            String message = "Flow context cannot contain job in it. Had " + mainDispatcher;
            throw new IllegalArgumentException(message.toString());
        }
        if (mainDispatcher.equals(EmptyCoroutineContext.INSTANCE)) {
            return breadcrumb;
        }
        return iq.c_2.b(breadcrumb, mainDispatcher, 0, null, 6);
    }
}
