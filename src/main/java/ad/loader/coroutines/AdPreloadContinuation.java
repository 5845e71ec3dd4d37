/*
 * Holds the suspended state of the loader's preloadImage call; invokeSuspend stores the awaited
 * result and calls _access$preloadImage again with this object, passing null for the other
 * argument, and keeps no saved fields besides result and state.
 */
package ad.loader.coroutines;

import ru.x5.media.domain.ad.AdLoaderInternal;

public final class AdPreloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int state;

    public final AdLoaderInternal loader;

    public AdPreloadContinuation(AdLoaderInternal loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return AdLoaderInternal._access$preloadImage(this.loader, null, this);
    }

}
