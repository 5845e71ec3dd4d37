/*
 * Resumable frame for FileDataSource.getData_IoAF18A: each resume stores the incoming result and
 * re-enters that method with this same frame.
 */
package app.fileaccess;

import com.vk.push.core.file.FileDataSource;

public final class GetDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FileDataSource source;
    public Object result;
    public int label;

    public GetDataContinuation(FileDataSource fileDataSource, kotlin.coroutines.Continuation onDone) {
        super(onDone);
        source = fileDataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the frame as resumed, so the re-entered method
        // continues from its saved step.
        this.label |= Integer.MIN_VALUE;
        Object dataIo = this.source.getData_IoAF18A(this);
        // The suspension marker is returned unchanged; any finished value is wrapped in xo.n_2.
        return dataIo == cp.a_2.COROUTINE_SUSPENDED ? dataIo : new xo.n_2(dataIo);
    }
}
