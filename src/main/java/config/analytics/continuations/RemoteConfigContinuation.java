/*
 * Coroutine state object for RemoteConfigRepositoryImpl.loadFromCache. invokeSuspend stores the
 * resumed result, sets the top bit of labelBits and calls loadFromCache again with itself as the
 * continuation.
 */
package config.analytics.continuations;

import ru.x5.media.config.data.repository.RemoteConfigRepositoryImpl;

public final class RemoteConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RemoteConfigRepositoryImpl repository;
    public int labelBits;
    public Object result;
    public Object savedState;
    public RemoteConfigContinuation(RemoteConfigRepositoryImpl repository, kotlin.coroutines.Continuation prev) { super(prev); this.repository = repository; }
    @Override
    public final Object invokeSuspend(Object result) { this.result = result; labelBits |= 0x80000000; return repository.loadFromCache(this); }
}
