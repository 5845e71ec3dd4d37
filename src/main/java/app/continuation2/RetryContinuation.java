package app.continuation2;

import bp.c_2;
import com.google.android.gms.internal.measurement.e4_2;

// Continuation state for the suspending call in e4_2.i.
public final class RetryContinuation extends dp.c_2 {
    public int label;
    public Object result;

    public RetryContinuation(c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before e4_2.i is re-entered with this state.
        this.label |= Integer.MIN_VALUE;
        return e4_2.i(null, this);
    }
}
