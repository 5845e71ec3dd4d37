/*
 * Coroutine continuation for PagerStateBase.animateScroll that holds the resume result, the
 * state-machine label and the locals the animation must keep across suspensions.
 */
package ui.pager;

import animation.PagerResponse;
import app.coroutine.InterceptingContinuation;
import app.coroutine.SuspendLambdaWithArity;

import continuation.Continuation;

public final class PagerStateContinuation extends InterceptingContinuation {

    public PagerStateBase state;
    public Object result;
    public int label;
    public final PagerStateBase owner;
    public SuspendLambdaWithArity flingJob;
    public PagerResponse decay;

    public PagerStateContinuation(PagerStateBase pagerState, Continuation continuation) {
        super(continuation);
        this.owner = pagerState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so animateScroll continues with this continuation. The null
        // arguments are placeholders, because the real values are taken from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return PagerStateBase.animateScroll(this.owner, null, null, this);
    }
}
