/*
 * Holds a suspended call's label and latest result; each resume stores the result, sets the
 * label's sign bit and re-enters the owning machine's execute with this continuation.
 */
package coroutine;

import app.coroutine.InterceptingContinuation;

public final class ContinuationImpl extends InterceptingContinuation
{
    public final Author machine;
    public int label;
    public Author pending;
    public Object result;

    public ContinuationImpl(final Author machine, InterceptingContinuation completion)
    {
        super(completion);

        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.machine.execute(this);
    }

}
