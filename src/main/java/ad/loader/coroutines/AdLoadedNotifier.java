/*
 * Coroutine body that hands a loaded AdModel to the loader's listener, optionally logging its ad
 * id first. The constructor that built the object fixes mode, and create carries that mode into
 * the fresh instance it makes for each run by calling the matching constructor. invoke then runs
 * that instance with Unit.
 */
package ad.loader.coroutines;


import kotlin.coroutines.Continuation;
import app.coroutines3.a_2;
import app.coroutine.j_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import ru.x5.media.ad.AdLoaderListener;
import ru.x5.media.ad.AdModel;
import ru.x5.media.domain.ad.AdLoaderInternal;
import ru.x5.media.analytics.utils.Logger;

public final class AdLoadedNotifier extends j_2
    implements Function2 {
    // 0: only notifies the listener, 1: also logs the successful load
    public final int mode;
    public final AdModel ad;
    public final AdLoaderInternal loader;

    public AdLoadedNotifier(AdModel ad, AdLoaderInternal loader, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.ad = ad;
        this.loader = loader;
    }

    /**
     * Same parameters as the constructor above in swapped order; the order alone picks mode 0, so
     * (loader, ad, continuation) gives a notifier that skips the log.
     */
    public AdLoadedNotifier(AdLoaderInternal loader, AdModel ad, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new AdLoadedNotifier(this.loader, this.ad, continuation);
            default:
                return new AdLoadedNotifier(this.ad, this.loader, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdLoadedNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any non-zero mode logs; only the first constructor sets 1, so only those instances write
        // the adId line under the AdLoaderInternal tag.
        if (this.mode != 0) {
            Logger logger = Logger.INSTANCE;
            logger.d("AdLoaderInternal", "Одиночная реклама успешно загружена: adId=" + this.ad.getAdId());
        }
        AdLoaderListener adLoaderListener = this.loader.listener;
        if (adLoaderListener != null) {
            adLoaderListener.onAdLoaded(this.ad);
            return Unit.INSTANCE;
        }
        // With no listener set, nothing is notified and null is returned instead of Unit.INSTANCE.
        return null;
    }

}
