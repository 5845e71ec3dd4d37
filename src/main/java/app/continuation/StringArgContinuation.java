/*
 * Resumption object for a suspended SuspendAction.run call; on resume it stores the result, marks
 * label and calls run on the same source with itself.
 */
package app.continuation;

import action.SuspendAction;

import app.coroutine.ContinuationImpl;

/**
 * Continuation state for the suspending SuspendAction.run call.
 */
public final class StringArgContinuation extends ContinuationImpl {

    public StringArgContinuation(SuspendAction source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // run's return value passes straight through, without Result wrapping.
        return this.source.run(null, this);
    }

    public final SuspendAction source;
    public SuspendAction gate;
    public String tag;
    public int label;
    public Object result;
}
