package calladapter;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Turns a call into a result object chosen by kind. Kinds 0 and 1 return a CompletableDeferred, and
 * kind 2 returns a CallCancelFuture.
 */
public final class CallAdapterImpl implements CallAdapter<Object, Object> {
    /** Selects which adapter variant this instance implements. */
    public final int kind;
    public final Type type;

    public CallAdapterImpl(int i, Type type) {
        this.kind = i;
        this.type = type;
    }

    @Override
    public final Type responseType() {
        return this.type;
    }

    @Override
    public final Object adapt(final Call<Object> call) {
        final CompletableDeferred<Object> future;
        switch (this.kind) {
            case 0:
                future = CompletableDeferredKt.CompletableDeferred(null);
                // The cancellation handler is attached to the future before the completion
                // callback is registered on the call.
                future.invokeOnCompletion(new CancellationHandler(future, call));
                call.enqueue(new CompletionCallback(future, 0));
                return future;
            case 1:
                future = CompletableDeferredKt.CompletableDeferred(null);
                future.invokeOnCompletion(new CancellationHandler(future, call));
                call.enqueue(new CompletionCallback(future, 1));
                return future;
            case 2:
                CallCancelFuture<Object> deferred = new CallCancelFuture<>(call);
                call.enqueue(new FutureCallback(deferred, 0));
                return deferred;
            // Every kind other than 0, 1 and 2, including negative values, lands here with
            // FutureCallback mode 1.
            default:
                CallCancelFuture<Object> deferred2 = new CallCancelFuture<>(call);
                call.enqueue(new FutureCallback(deferred2, 1));
                return deferred2;
        }
    }
}
