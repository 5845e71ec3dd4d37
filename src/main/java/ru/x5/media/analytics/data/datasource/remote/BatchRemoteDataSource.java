package ru.x5.media.analytics.data.datasource.remote;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface BatchRemoteDataSource {
    /**
     * Suspending send. The outcome is delivered as a Result through the continuation.
     */
    Object sendBatch_0E7RQCE(List<kotlinx.serialization.json.c_2> list, String str, Continuation<? super Result> continuation);
}
