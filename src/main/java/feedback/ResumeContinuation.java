/*
 * Continuation handed to RequestExecutor.execute. On resume it saves the result, sets the sign bit
 * of label, and calls execute again with a null first argument and itself.
 */
package feedback;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public RequestExecutor owner;
    public String tag;
    public Object result;
    public final RequestExecutor delegate;
    public int label;

    public ResumeContinuation(RequestExecutor delegate, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.execute(null, this);
    }
}
