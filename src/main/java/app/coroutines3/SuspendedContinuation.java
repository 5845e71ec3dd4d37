package app.coroutines3;

import bp.c_2;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutine.RestrictedContinuation;

/**
 * The resume step returns the incoming result unchanged. Everything else comes from
 * RestrictedContinuation.
 */
public final class SuspendedContinuation extends RestrictedContinuation {
    public SuspendedContinuation(c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4_2.N(obj);
        return obj;
    }
}
