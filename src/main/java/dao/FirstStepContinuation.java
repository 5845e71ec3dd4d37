/*
 * Continuation for StepOwner.runFirstStep whose fields keep state across suspension; on resume it
 * stores the result, sets the sign bit of bits and reenters runFirstStep with itself.
 */
package dao;

import app.coroutine.c_2;

public final class FirstStepContinuation extends c_2 {

    public final StepOwner state;
    public StepOwner savedOwner;
    public String key;
    public Object result;

    public int bits;

    public FirstStepContinuation(StepOwner kt, c_2 continuation) {
        super(continuation);
        this.state = kt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bits |= Integer.MIN_VALUE;
        return this.state.runFirstStep(this);
    }
}
