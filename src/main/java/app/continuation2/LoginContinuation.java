/*
 * Saves the suspended state of CallFactoryNetworkClient.Companion.execute so the coroutine
 * machinery can resume it.
 */
package app.continuation2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Continuation state for the suspending call in CallFactoryNetworkClient.execute.
public final class LoginContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object collector;
    public Function2 flow;
    public int label;
    public Object result;

    public LoginContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark that this is a resumption, so execute continues with
        // this object instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return CallFactoryNetworkClient.Companion.execute(null, null, null, this);
    }
}
