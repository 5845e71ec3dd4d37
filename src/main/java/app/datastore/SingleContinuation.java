/*
 * Continuation for DataStoreManager.resetStore that, when resumed, saves the value, sets the sign
 * bit of stateBits and calls resetStore again with itself.
 */
package app.datastore;

import app.coroutine.InterceptingContinuation;

public final class SingleContinuation extends InterceptingContinuation {
    public final DataStoreManager target;
    public int stateBits;
    public Object value;

    public SingleContinuation(DataStoreManager dataStoreManager, InterceptingContinuation completion) {
        super(completion);
        this.target = dataStoreManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.stateBits = this.stateBits | Integer.MIN_VALUE;
        return this.target.resetStore(null, null, null, this);
    }
}
