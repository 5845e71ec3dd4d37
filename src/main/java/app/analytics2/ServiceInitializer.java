package app.analytics2;

import android.content.Context;

import app.analytics7.Logger2;

import app.continuation.Continuation;

import app.coroutines7.Unit;

import kotlin.jvm.functions.Function1;

import app.logger.AnalyticsLogger;

/**
 * Both logger interfaces plus initialize and a continuation-based setup call.
 */
public interface ServiceInitializer extends AnalyticsLogger, Logger2 {
    void initialize(Context context, String type, Function1 dispatcher);

    Object setup(Context context, Continuation<? super Unit> continuation);
}
