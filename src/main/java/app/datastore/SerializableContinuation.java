/*
 * Continuation for DataStoreManager.readStore: on resume it stores the resumed value, sets the
 * sign bit of stateBits and re-enters readStore with itself and three null arguments.
 */
package app.datastore;

import app.coroutine.InterceptingContinuation;

import java.io.Serializable;

import sync.SyncLock;

public final class SerializableContinuation extends InterceptingContinuation {
    public Serializable data;
    public Object first;
    public Object second;
    public SyncLock result;
    public final DataStoreManager target;
    public int stateBits;
    public Object value;

    public SerializableContinuation(DataStoreManager dataStoreManager, InterceptingContinuation completion) {
        super(completion);
        this.target = dataStoreManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR with Integer.MIN_VALUE sets the top bit and leaves the other state bits untouched.
        this.stateBits = this.stateBits | Integer.MIN_VALUE;
        return this.target.readStore(null, null, null, this);
    }
}
