package feedback;

import r1.k_2;

public final class FetchContinuation extends dp.c_2 {
    public Object result;
    public int resultCode;
    public final k_2 owner;

    public FetchContinuation(k_2 owner, dp.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering owner.c with this same continuation.
        this.resultCode |= Integer.MIN_VALUE;
        return this.owner.c(this);
    }
}
