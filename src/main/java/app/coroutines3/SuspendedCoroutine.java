/*
 * Same pass-through step, built on an intercepting base that also takes the given context: a
 * failed result is rethrown, otherwise returned unchanged.
 */
package app.coroutines3;

import kotlin.coroutines.Continuation;
import bp.i_2;


import app.coroutine.InterceptingContinuation;

public final class SuspendedCoroutine extends InterceptingContinuation {
    public SuspendedCoroutine(Continuation continuation, i_2 coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }
}
