/*
 * Runs one show or hide call on a VideoCover as a coroutine body, and $case picks the action.
 * invoke makes a fresh instance through create, which keeps controller and $case, and then runs
 * invokeSuspend with Unit. invokeSuspend has no suspension point, so each launch finishes in that
 * one step and returns Unit.
 */
package app.pixels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendJob extends SuspendLambda implements Function2 {
    /**
     * Cases 0, 3 and 6 call show; 1, 2, 4, 5 and any other value call hide. A job built with case
     * 6, for example, shows the cover when started.
     */
    public final int $case;
    public final VideoCover controller;

    /**
     * The 2 passed to SuspendLambda is the arity, matching the two arguments invoke takes: scope
     * and continuation.
     */
    public SuspendJob(VideoCover videoCover, Continuation continuation, int i) {
        super(2, continuation);
        this.$case = i;
        this.controller = videoCover;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$case) {
            case 0:
                return new SuspendJob(this.controller, continuation, 0);
            case 1:
                return new SuspendJob(this.controller, continuation, 1);
            case 2:
                return new SuspendJob(this.controller, continuation, 2);
            case 3:
                return new SuspendJob(this.controller, continuation, 3);
            case 4:
                return new SuspendJob(this.controller, continuation, 4);
            case 5:
                return new SuspendJob(this.controller, continuation, 5);
            case 6:
                return new SuspendJob(this.controller, continuation, 6);
            default:
                // Any $case above 6 or below 0 becomes 7, which still reaches the default branch
                // of invokeSuspend and hides the cover.
                return new SuspendJob(this.controller, continuation, 7);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$case) {
            case 0:
                return ((SuspendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SuspendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SuspendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SuspendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        VideoCover videoCover = this.controller;
        // Tracing case 3: invoke creates a case 3 copy, invokeSuspend(Unit) passes the failure
        // check, calls show and returns Unit.
        switch (this.$case) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception if the coroutine was resumed with a failed
                // Result, before the cover is touched.
                kotlin.ResultKt.throwOnFailure(obj);
                videoCover.show();
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                videoCover.hide();
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                videoCover.hide();
                return unit;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                videoCover.show();
                return unit;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                videoCover.hide();
                return unit;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                videoCover.hide();
                return unit;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                videoCover.show();
                return unit;
            default:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                videoCover.hide();
                return unit;
        }
    }
}
