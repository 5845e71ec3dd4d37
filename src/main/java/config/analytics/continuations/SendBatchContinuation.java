/*
 * Coroutine state object for KtorBatchRemoteDataSource.sendBatch_0E7RQCE, keeping the batch, its
 * id and a saved data source between suspensions.
 */
package config.analytics.continuations;

import java.util.List;

import ru.x5.media.analytics.data.datasource.remote.KtorBatchRemoteDataSource;

import app.coroutines7.n_2;

public final class SendBatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List batch;
    public String batchId;
    public final KtorBatchRemoteDataSource dataSource;
    public KtorBatchRemoteDataSource savedDataSource;
    public int labelBits;
    public Object result;
    public int stateBits;
    public SendBatchContinuation(KtorBatchRemoteDataSource dataSource, kotlin.coroutines.Continuation prev) { super(prev); this.dataSource = dataSource; }
    /**
     * On resume it sets the top bit of stateBits, not labelBits, and calls sendBatch again with
     * null batch arguments. It passes cp.a_2.COROUTINE_SUSPENDED straight back and wraps any other
     * result in n_2.
     */
    @Override
    public final Object invokeSuspend(Object result) { this.result = result; stateBits |= 0x80000000; Object r = dataSource.sendBatch_0E7RQCE(null, null, this); if (r == cp.a_2.COROUTINE_SUSPENDED) return r; return new n_2(r); }
}
