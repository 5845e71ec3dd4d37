package app.continuation2;

import bp.c_2;
import mp.f_2;

// Continuation state for the suspending call in CallFactoryNetworkClient.execute.
public final class LoginContinuation extends dp.c_2 {
    public Object collector;
    public f_2 flow;
    public int label;
    public Object result;

    public LoginContinuation(c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, and execute is re-entered with null arguments and this
        // state object.
        this.label |= Integer.MIN_VALUE;
        return CallFactoryNetworkClient.execute(null, null, null, this);
    }
}
