/*
 * Continuation that resumes AdSdkRemoteConfigRepositoryImpl.getRuntimeConfig: it keeps the
 * delivered result and re-enters that method with itself.
 */
package app.impression;

import ru.x5.media.config.AdSdkRemoteConfigRepositoryImpl;

public final class RemoteConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final AdSdkRemoteConfigRepositoryImpl repository;

    public RemoteConfigContinuation(AdSdkRemoteConfigRepositoryImpl adSdkRemoteConfigRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = adSdkRemoteConfigRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumption, so getRuntimeConfig
        // continues from its saved state rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getRuntimeConfig(this);
    }
}
