/*
 * Continuation for DataStoreManager.deleteDataStore: when resumed it keeps the resumed value, sets
 * the sign bit of stateBits and calls deleteDataStore again with itself, passing null for the
 * other three arguments.
 */
package app.datastore;

import android.content.Context;

import app.coroutine.InterceptingContinuation;

import sync.SyncLock;

public final class ContextContinuation extends InterceptingContinuation {
    public Context context;
    public StoreFactory factory;
    public String name;
    public SyncLock result;
    public final DataStoreManager target;
    /**
     * Only the sign bit is changed here; the OR leaves the lower bits as they were.
     */
    public int stateBits;
    public Object value;

    public ContextContinuation(DataStoreManager dataStoreManager, InterceptingContinuation completion) {
        super(completion);
        this.target = dataStoreManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // marks the call as a resumption
        this.stateBits = this.stateBits | Integer.MIN_VALUE;
        return this.target.deleteDataStore(null, null, null, this);
    }
}
