/*
 * Holds the suspended state of a PixelRepositoryImpl.sendPixel call: L$0, L$1, L$2, J$0 and I$0
 * keep saved values, and result keeps the value the call resumed with.
 */
package analytics;

import ru.x5.media.analytics.data.pixel.PixelTask;
import ru.x5.media.analytics.data.repository.PixelRepositoryImpl;
import ru.x5.media.analytics.model.AnalyticsEventPriority;

import bp.Continuation;

public final class SendPixelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PixelTask L$0;
    public String L$1;
    public AnalyticsEventPriority.Level L$2;
    public long J$0;
    public int I$0;
    public Object result;
    public int suspendFlags;
    public final PixelRepositoryImpl this$0;

    public SendPixelContinuation(PixelRepositoryImpl pixelRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = pixelRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set, then sendPixel is re-entered with null arguments and this object as
        // its continuation, so the call carries on from the fields saved here.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.this$0.sendPixel(null, null, this);
    }
}
