/*
 * Keeps the last result and label of a suspended getValue coroutine; each resumption re-enters
 * DataStoreExtensionsKt.getValue with this object.
 */
package app.campaign.feedback;

import com.vk.push.core.utils.DataStoreExtensionsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State machine of the suspending getValue call.
public final class ValueContinuation extends ContinuationImpl {
    public Object savedState;
    public Object result;
    public int resultLabel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags the label as a resumption, so getValue continues from its stored
        // step.
        this.resultLabel |= Integer.MIN_VALUE;
        return DataStoreExtensionsKt.getValue(null, null, null, this);
    }

    public ValueContinuation(Continuation continuation) {
        super(continuation);
    }
}
