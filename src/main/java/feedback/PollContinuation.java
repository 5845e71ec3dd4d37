/*
 * Suspension state for PollStep.poll; when resumed, it records the incoming value and calls
 * owner.poll again with itself.
 */
package feedback;

public final class PollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PollStep savedStep;
    public Object result;
    public int resultCode;
    public final PollStep owner;

    public PollContinuation(PollStep owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered poll that it is resuming, not starting fresh.
        this.resultCode |= Integer.MIN_VALUE;
        return this.owner.poll(this);
    }
}
