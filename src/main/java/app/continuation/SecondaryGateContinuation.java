/*
 * Second resumption object for RefreshGate.acquire, shaped like the primary one: it keeps the
 * gate, label and delivered result, and re-enters acquire with itself when resumed.
 */
package app.continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutine.ContinuationImpl;

import app.coroutines7.Result;

/**
 * Continuation state for RefreshGate.acquire; wraps a completed value in Result.
 */
public final class SecondaryGateContinuation extends ContinuationImpl {

    public SecondaryGateContinuation(RefreshGate gate, ContinuationImpl continuation) {
        super(continuation);
        this.gate = gate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Turns on the sign bit of label; the remaining bits keep their value.
        this.label |= Integer.MIN_VALUE;
        Object acquired = this.gate.acquire(null, this);
        // COROUTINE_SUSPENDED is returned as is; a completed value, null included, is wrapped in a
        // new Result.
        return (acquired == CoroutineSingletons.COROUTINE_SUSPENDED) ? acquired : new Result(acquired);
    }

    public final RefreshGate gate;
    public int label;
    public Object result;
}
