/*
 * Coroutine continuation for PageArranger.arrange that stores the resume result and state-machine
 * label between suspensions.
 */
package ui.pager;

import app.coroutine.InterceptingContinuation;

public final class ArrangeContinuation extends InterceptingContinuation {
    public Object result;
    public int label;
    public final PageArranger owner;

    public ArrangeContinuation(PageArranger pageArranger, InterceptingContinuation interceptingContinuation) {
        super(interceptingContinuation);
        this.owner = pageArranger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so arrange reuses this continuation instead of
        // wrapping it again. The null and 0f arguments are placeholders, because the real values
        // are restored from saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.arrange(null, 0.0f, this);
    }
}
