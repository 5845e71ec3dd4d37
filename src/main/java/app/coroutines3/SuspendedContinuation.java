/*
 * Continuation step that passes its resumed result straight through, rethrowing the exception when
 * that result carries a failure.
 */
package app.coroutines3;

import kotlin.coroutines.Continuation;


import app.coroutine.RestrictedContinuation;

public final class SuspendedContinuation extends RestrictedContinuation {
    public SuspendedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }
}
