/*
 * Resumable frame for FileDataSource.setData_gIAlu_s: each resume stores the incoming result and
 * re-enters that method with this same frame.
 */
package app.fileaccess;

import com.vk.push.core.file.FileDataSource;

public final class SetDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FileDataSource source;
    public Object result;
    public int label;

    public SetDataContinuation(FileDataSource fileDataSource, kotlin.coroutines.Continuation onDone) {
        super(onDone);
        source = fileDataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the frame as resumed, so the method continues from its saved
        // step.
        this.label |= Integer.MIN_VALUE;
        // The data argument is null on re-entry; the method works from the state kept in this
        // frame.
        Object data = this.source.setData_gIAlu_s(null, this);
        return data == cp.a_2.COROUTINE_SUSPENDED ? data : new xo.n_2(data);
    }
}
