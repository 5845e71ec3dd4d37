/*
 * Continuation for DataStoreManager.bindToLifecycle: on resume it keeps the resumed value, marks
 * stateBits and calls bindToLifecycle again with itself and four null arguments.
 */
package app.datastore;

import androidx.lifecycle.t_2;

import app.coroutine.InterceptingContinuation;

public final class LifecycleContinuation extends InterceptingContinuation {
    public t_2 lifecycleOwner;
    public final DataStoreManager target;
    public int stateBits;
    public Object value;

    public LifecycleContinuation(DataStoreManager dataStoreManager, InterceptingContinuation completion) {
        super(completion);
        this.target = dataStoreManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets only the sign bit, the same resume marker the other continuations here use.
        this.stateBits = this.stateBits | Integer.MIN_VALUE;
        return this.target.bindToLifecycle(null, null, null, null, this);
    }
}
