/*
 * Reports the no-creatives SdkError to the loader's listener when run as a coroutine body, by the
 * same steps as AdLoadFailedNotifier: create, then invoke with Unit, then invokeSuspend.
 */
package ad.loader.coroutines;


import kotlin.coroutines.Continuation;
import app.coroutines3.a_2;
import app.coroutine.j_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import ru.x5.media.ad.AdLoaderListener;
import ru.x5.media.ad.SdkError;
import ru.x5.media.domain.ad.AdLoaderInternal;

public final class AdLoadFailedRetryNotifier extends j_2
    implements Function2 {
    public final AdLoaderInternal loader;

    public AdLoadFailedRetryNotifier(AdLoaderInternal loader, Continuation continuation) {
        super(2, continuation);
        this.loader = loader;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored and only the loader is copied, so each run gets its own
        // instance tied to the new continuation.
        return new AdLoadFailedRetryNotifier(this.loader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdLoadFailedRetryNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when obj holds a failed Result, so a failed start never reaches
        // the listener.
        kotlin.ResultKt.throwOnFailure(obj);
        AdLoaderListener adLoaderListener = this.loader.listener;
        // A null listener means no report, and null is returned rather than Unit.INSTANCE.
        if (adLoaderListener != null) {
            adLoaderListener.onAdFailedToLoad(SdkError.Companion.noCreatives$ad_sdk_1_9_0_release());
            return Unit.INSTANCE;
        }
        return null;
    }

}
