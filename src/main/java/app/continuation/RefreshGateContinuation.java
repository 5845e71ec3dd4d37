/*
 * Resumption object for a suspended ExtendSeekBarBinding.refreshGate call; on resume it stores the
 * result, marks label and calls refreshGate again with false and itself.
 */
package app.continuation;

import binding.ExtendSeekBarBinding;

import app.coroutine.ContinuationImpl;

/**
 * Continuation state for the suspending ExtendSeekBarBinding.refreshGate call.
 */
public final class RefreshGateContinuation extends ContinuationImpl {

    public RefreshGateContinuation(ExtendSeekBarBinding gate, ContinuationImpl continuation) {
        super(continuation);
        this.gate = gate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever refreshGate returns, including the suspension marker, goes back unchanged, with
        // no Result wrapping.
        return gate.refreshGate(false, this);
    }

    public final ExtendSeekBarBinding gate;
    public ExtendSeekBarBinding heldGate;
    public boolean savedFlag;
    public int label;
    public Object result;
}
