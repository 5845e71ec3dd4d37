/*
 * Saves the suspended state of e4_2.i so that call can be resumed later.
 */
package app.continuation2;

import kotlin.coroutines.Continuation;
import com.google.android.gms.internal.measurement.e4_2;

// Continuation state for the suspending call in e4_2.i.
public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public RetryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so that e4_2.i sees this as a resumption carrying its stored
        // result.
        this.label |= Integer.MIN_VALUE;
        return e4_2.i(null, this);
    }
}
