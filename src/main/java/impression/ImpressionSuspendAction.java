/*
 * Packs two coroutine actions into one class, chosen by kind. Kind 0 holds an ImpressionTracker
 * and calls ImpressionTracker._access$sendViewableImpressionOnce on it. Any other kind holds a
 * z.b_2 and passes it to z.b_2.a. create rebinds the same target to a new continuation, invoke
 * builds such a copy and runs it at once, and invokeSuspend does the call.
 */
package impression;


import app.coroutine.j_2;

import ru.x5.media.domain.impression.ImpressionTracker;

import kotlin.Unit;

public final class ImpressionSuspendAction extends j_2 implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final Object target;

    /**
     * target must match kind, ImpressionTracker for 0 and z.b_2 otherwise, or the casts in create,
     * invoke and invokeSuspend throw ClassCastException.
     */
    public ImpressionSuspendAction(Object target, kotlin.coroutines.Continuation completion, int kind) {
        super(1, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation frame) {
        int kind = this.kind;
        Object target = this.target;
        kotlin.coroutines.Continuation cont = frame;
        switch(kind) {
        case 0:
            return new ImpressionSuspendAction((ImpressionTracker) target, cont, 0);
        default:
            // Every nonzero kind lands here, so a copy made from kind 5 comes back as kind 1.
            return new ImpressionSuspendAction((z.b_2) target, cont, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) obj;
        switch(kind) {
        case 0:
            ImpressionSuspendAction action = new ImpressionSuspendAction((ImpressionTracker) target, cont, 0);
            Unit tmp = Unit.INSTANCE;
            // The action's result is ignored; Unit.INSTANCE is returned whichever branch runs.
            action.invokeSuspend(tmp);
            return tmp;
        default:
            Object continuation;
            // This branch goes through create while the kind-0 branch constructs directly; both
            // run a fresh instance bound to cont, never this one.
            continuation = create(cont);
            Unit tmp2 = Unit.INSTANCE;
            ((ImpressionSuspendAction) continuation).invokeSuspend(tmp2);
            return tmp2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit tmp = Unit.INSTANCE;
        Object target = this.target;
        switch(kind) {
        case 0:
            // throwOnFailure rethrows when result carries a failure, so the tracker is not touched
            // after a failed resume.
            kotlin.ResultKt.throwOnFailure(result);
            ImpressionTracker._access$sendViewableImpressionOnce((ImpressionTracker) target);
            return tmp;
        default:
            kotlin.ResultKt.throwOnFailure(result);
            z.b_2.a((z.b_2) target);
            return tmp;
        }
    }
}
