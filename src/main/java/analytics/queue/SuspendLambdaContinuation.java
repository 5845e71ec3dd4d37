/*
 * Four suspend lambdas of arity one share this class and are told apart by __id. create builds a
 * new instance bound to a given completion, invoke takes that completion as its only argument, and
 * invokeSuspend rethrows a failed result and otherwise returns Unit. None of the bodies does any
 * work beyond this.
 */
package analytics.queue;

import com.google.android.gms.internal.measurement.b4_2;

import kotlin.Unit;

/** Suspend lambdas, selected by id, whose bodies only return Unit. */
public final class SuspendLambdaContinuation extends dp.j_2 implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses which lambda body runs; create carries it into each new instance.
     */
    public final int __id;

    /**
     * The arity goes to the superclass; create always passes 1, matching the single completion
     * argument of invoke.
     */
    public SuspendLambdaContinuation(int arity, int id, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
        this.__id = id;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        switch (__id) {
            case 0: return new SuspendLambdaContinuation(1, 0, completion);
            case 1: return new SuspendLambdaContinuation(1, 1, completion);
            case 2: return new SuspendLambdaContinuation(1, 2, completion);
            // Any id other than 0, 1 or 2 yields an instance with id 3, so a value such as 7 comes
            // back as 3.
            default: return new SuspendLambdaContinuation(1, 3, completion);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        // The single argument of invoke is the completion to bind to, so a value of any other type
        // throws ClassCastException here.
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p1;
        switch (__id) {
            case 0: {
                new SuspendLambdaContinuation(1, 0, completion);
                cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED;
                // Unit is never a failed result, so this check passes and ids 0 to 2 return Unit
                // straight away.
                kotlin.ResultKt.throwOnFailure(unit);
                return unit;
            }
            case 1: {
                new SuspendLambdaContinuation(1, 1, completion);
                cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(unit);
                return unit;
            }
            case 2: {
                new SuspendLambdaContinuation(1, 2, completion);
                cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(unit);
                return unit;
            }
            // Other ids go through create, which builds an id-3 instance for the same completion,
            // and then run its invokeSuspend with Unit as the resumed value, which also returns
            // Unit.
            default: {
                ((SuspendLambdaContinuation) create(completion)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Unit unit = Unit.INSTANCE;
        switch (__id) {
            case 0: { cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED; kotlin.ResultKt.throwOnFailure($result); return unit; }
            case 1: { cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED; kotlin.ResultKt.throwOnFailure($result); return unit; }
            case 2: { cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED; kotlin.ResultKt.throwOnFailure($result); return unit; }
            default: { cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED; kotlin.ResultKt.throwOnFailure($result); return unit; }
        }
    }
}
