/*
 * Holds the suspended state of FlowDispatcher.dispatch. The fields keep index, items, size and
 * rect across a suspension, and invokeSuspend re-enters dispatch with this continuation.
 */
package app.compose.state;

public final class DispatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final FlowDispatcher dispatcher;
    public int index;
    public d2.c_2 rect;
    public Object result;
    public int label;
    public int size;
    public Object[] items;

    public DispatchContinuation(FlowDispatcher flowDispatcher, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.dispatcher = flowDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return dispatcher.dispatch(null, this);
    }
}
