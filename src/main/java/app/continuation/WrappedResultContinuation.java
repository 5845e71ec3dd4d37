/*
 * Resumption object for SuspendAction.run whose completed value is handed on wrapped; it keeps the
 * source, a label and the last delivered result.
 */
package app.continuation;

import action.SuspendAction;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutine.ContinuationImpl;

import app.coroutines7.Result;

/**
 * Continuation state for SuspendAction.run; wraps a completed value in Result.
 */
public final class WrappedResultContinuation extends ContinuationImpl {

    public WrappedResultContinuation(SuspendAction source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label; all lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object realResult = this.source.run(null, this);
        // Only a non-suspended value is boxed in Result; the suspension marker must stay unwrapped
        // so the caller recognises it.
        return (realResult == CoroutineSingletons.COROUTINE_SUSPENDED) ? realResult : new Result(realResult);
    }

    public final SuspendAction source;
    public int label;
    public Object result;
}
