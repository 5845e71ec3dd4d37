/*
 * Continuation for StepOwner.runThirdStep; on resume it stores the result, sets the sign bit of
 * bits and reenters runThirdStep with a null first argument.
 */
package dao;

import app.coroutine.c_2;

public final class ThirdStepContinuation extends c_2 {

    public final StepOwner state;
    public StepOwner savedOwner;
    public Object result;

    public int bits;

    public ThirdStepContinuation(StepOwner kt, c_2 continuation) {
        super(continuation);
        this.state = kt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bits |= Integer.MIN_VALUE;
        return this.state.runThirdStep(null, this);
    }
}
