package analytics.queue;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutines7.e0_2;

/** Suspend lambdas, selected by id, whose bodies only return Unit. */
public final class SuspendLambdaContinuation extends dp.j_2 implements mp.d_2 {
    public final int __id;

    /**
     * create always passes arity 1, whatever arity this instance was built with.
     */
    public SuspendLambdaContinuation(int arity, int id, bp.c_2 completion) {
        super(arity, completion);
        this.__id = id;
    }

    @Override
    public final bp.c_2 create(bp.c_2 completion) {
        // Ids 0 to 2 are kept; any other id, negative ones included, becomes 3 in the copy.
        switch (__id) {
            case 0: return new SuspendLambdaContinuation(1, 0, completion);
            case 1: return new SuspendLambdaContinuation(1, 1, completion);
            case 2: return new SuspendLambdaContinuation(1, 2, completion);
            default: return new SuspendLambdaContinuation(1, 3, completion);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        e0_2 unit = e0_2.a;
        bp.c_2 completion = (bp.c_2) p1;
        // Each id hands Unit to b4_2.N and completes with Unit; only the default path goes through
        // create and invokeSuspend.
        switch (__id) {
            case 0: {
                new SuspendLambdaContinuation(1, 0, completion);
                cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED;
                b4_2.N(unit);
                return unit;
            }
            case 1: {
                new SuspendLambdaContinuation(1, 1, completion);
                cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED;
                b4_2.N(unit);
                return unit;
            }
            case 2: {
                new SuspendLambdaContinuation(1, 2, completion);
                cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED;
                b4_2.N(unit);
                return unit;
            }
            default: {
                ((SuspendLambdaContinuation) create(completion)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        e0_2 unit = e0_2.a;
        switch (__id) {
            // Every id runs the same body: the resumed result goes to b4_2.N and Unit is returned,
            // never the suspended marker.
            case 0: { cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED; b4_2.N($result); return unit; }
            case 1: { cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED; b4_2.N($result); return unit; }
            case 2: { cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED; b4_2.N($result); return unit; }
            default: { cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED; b4_2.N($result); return unit; }
        }
    }
}
