/*
 * Continuation for StepOwner.runSecondStep; on resume it stores the result, sets the sign bit of
 * bits and reenters runSecondStep with a null first argument.
 */
package dao;

import app.coroutine.c_2;

public final class SecondStepContinuation extends c_2 {

    public final StepOwner state;
    public StepOwner savedOwner;
    public Object result;

    public int bits;

    public SecondStepContinuation(StepOwner kt, c_2 continuation) {
        super(continuation);
        this.state = kt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bits |= Integer.MIN_VALUE;
        return this.state.runSecondStep(null, this);
    }
}
