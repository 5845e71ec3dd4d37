/*
 * Resumes an Author's suspended work: invokeSuspend stores the resume value, sets the sign bit of
 * flags rather than label, and calls owner.execute with 0 and itself, returning that call's result
 * unchanged.
 */
package continuation;

import app.coroutine.InterceptingContinuation;

public final class StateMachineContinuation extends InterceptingContinuation {

    public final Author owner;

    public int label;

    public Object result;

    public int flags;

    public StateMachineContinuation(Author owner, InterceptingContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(0, this);
    }
}
