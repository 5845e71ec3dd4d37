package app.analytics2;

import android.content.Context;

import app.analytics7.Logger2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;


/**
 * The logger interface plus initialize and the continuation-based advertising id setup.
 */
public interface ServiceInitializer extends Logger2 {
    void initialize(Context context, String androidId, Function1<? super String, Unit> saveFid);

    Object initAdvertisingId(Context context, Continuation<? super Unit> continuation);
}
