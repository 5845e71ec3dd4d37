/*
 * Continuation state for a suspending ButtonText call: invokeSuspend stores the incoming result
 * and re-enters owner.resume with this continuation.
 */
package app.core;

import app.coroutine.InterceptingContinuation;
import app.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SuspendingContinuation extends InterceptingContinuation {
    public Function1 L$0;
    public Object result;
    public int label;
    public final ButtonText owner;

    public SuspendingContinuation(ButtonText buttonText, Continuation continuation) {
        super(continuation);
        this.owner = buttonText;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit is added to label; its lower bits are kept for resume to read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
