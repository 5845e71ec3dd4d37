/*
 * Holds the suspended state of the loader's handleResponse call: invokeSuspend records the outcome
 * of the awaited step, then calls handleResponse again with this object so it continues from the
 * step kept in state.
 */
package ad.loader.coroutines;

import ru.x5.media.ad.AdModel;
import ru.x5.media.ad.AdRequestConfiguration;
import ru.x5.media.domain.ad.AdLoaderInternal;
import ru.x5.media.domain.model.AdResponse;

public final class AdLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // State kept across suspension points
    public AdResponse response;
    public AdRequestConfiguration configuration;
    public AdModel model;

    public Object result;

    public int state;

    public final AdLoaderInternal loader;

    public AdLoadContinuation(AdLoaderInternal loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.loader.handleResponse(null, null, this);
    }

}
