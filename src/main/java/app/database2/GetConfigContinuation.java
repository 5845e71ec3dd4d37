/*
 * Suspended-call frame for KtorRemoteConfigDataSource.getConfig_gIAlu_s. On resume it records the
 * value, flags the frame and calls the method again with itself.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines7.Result;
import coroutines.Continuation;
import ru.x5.media.config.data.datasource.remote.KtorRemoteConfigDataSource;

public final class GetConfigContinuation extends InterceptingContinuation {
    public final KtorRemoteConfigDataSource source;

    public int savedIndex;

    public int savedCount;

    public int label;

    public Object result;

    public GetConfigContinuation(final KtorRemoteConfigDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = Integer.MIN_VALUE | this.label;
        final Object obj2 = source.getConfig_gIAlu_s(null, this);
        // If the call is still suspended, the marker is passed up unchanged so the caller suspends
        // too.
        if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj2;
        }
        // A finished value is boxed in Result, so callers of invokeSuspend get a Result, not the
        // raw object.
        return new Result(obj2);
    }
}
