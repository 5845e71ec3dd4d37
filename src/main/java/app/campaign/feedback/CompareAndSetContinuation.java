/*
 * Keeps the state of a suspended compareAndSet coroutine: the store, key, saved locals, last
 * result and label, so that resuming calls back into DataStoreExtensionsKt.compareAndSet with this
 * object.
 */
package app.campaign.feedback;

import com.vk.push.core.utils.DataStoreExtensionsKt;

import app.coroutines4.g_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State machine of the suspending compareAndSet call.
public final class CompareAndSetContinuation extends ContinuationImpl {
    public g_2 store;
    public l5.d_2 key;
    public Object savedState;
    public int savedInt;
    public Object result;
    public int resultLabel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of the label marks this call as a resumption, so compareAndSet
        // reads its progress from this object and does not start over.
        this.resultLabel |= Integer.MIN_VALUE;
        return DataStoreExtensionsKt.compareAndSet(null, null, null, null, this);
    }

    public CompareAndSetContinuation(Continuation continuation) {
        super(continuation);
    }
}
