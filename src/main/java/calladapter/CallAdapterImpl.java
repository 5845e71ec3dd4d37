package calladapter;

import eq.s_2;

import java.lang.reflect.Type;

import sw.f_2;
import sw.h_2;
import sw.i_2;
import sw.y_2;

/**
 * Turns a y_2 call into a result object chosen by kind. Kinds 0 and 1 return an s_2 future, and
 * kind 2 returns an i_2 wrapper.
 */
public final class CallAdapterImpl implements f_2 {
    /** Selects which adapter variant this instance implements. */
    public final int kind;
    public final Type type;

    public CallAdapterImpl(int i, Type type) {
        this.kind = i;
        this.type = type;
    }

    @Override
    public final Type b() {
        return this.type;
    }

    @Override
    public final Object e(final y_2 call) {
        final s_2 future;
        switch (this.kind) {
            case 0:
                future = new s_2();
                // The cancellation handler is attached to the future before the completion
                // callback is registered on the call.
                future.C(new CancellationHandler(future, call, 0));
                call.A(new CompletionCallback(future, 0));
                return future;
            case 1:
                future = new s_2();
                future.C(new CancellationHandler(future, call, 1));
                call.A(new CompletionCallback(future, 1));
                return future;
            case 2:
                i_2 deferred = new i_2(call);
                call.A(new h_2(deferred, 0));
                return deferred;
            // Every kind other than 0, 1 and 2, including negative values, lands here with h_2
            // variant 1.
            default:
                i_2 deferred2 = new i_2(call);
                call.A(new h_2(deferred2, 1));
                return deferred2;
        }
    }
}
