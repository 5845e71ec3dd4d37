package app.coroutines3;

import bp.c_2;
import bp.i_2;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutine.InterceptingContinuation;

/**
 * This passes the coroutine context up to the intercepting base. Its resume step returns the
 * incoming result unchanged.
 */
public final class SuspendedCoroutine extends InterceptingContinuation {
    public SuspendedCoroutine(c_2 continuation, i_2 coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4_2.N(obj);
        return obj;
    }
}
