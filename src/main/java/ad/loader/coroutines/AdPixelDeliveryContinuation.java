/*
 * Holds the suspended state of the loader's sendDeliverPixels call, reached through the static
 * _access$sendDeliverPixels accessor; invokeSuspend saves the outcome of the awaited step and
 * calls back in with this object.
 */
package ad.loader.coroutines;

import java.util.Iterator;

import ru.x5.media.domain.ad.AdLoaderInternal;
import ru.x5.media.domain.model.AdResponse;
import ru.x5.media.domain.repository.PixelRepository;

public final class AdPixelDeliveryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // State kept across suspension points
    public AdResponse response;
    public PixelRepository pixelRepository;
    /**
     * The iterator and index are kept here so a loop can continue at the same element after each
     * suspension instead of starting over.
     */
    public Iterator pixelIterator;
    public int index;

    public Object result;

    public int state;

    public final AdLoaderInternal loader;

    public AdPixelDeliveryContinuation(AdLoaderInternal loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return AdLoaderInternal._access$sendDeliverPixels(this.loader, null, null, this);
    }

}
