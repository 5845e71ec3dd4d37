package ad.loader.coroutines;

import com.google.android.gms.internal.measurement.b4_2;

import bp.c_2;
import app.coroutines3.a_2;
import app.coroutine.j_2;
import eq.c0_2;
import mp.f_2;
import app.coroutines7.e0_2;

import ru.x5.media.ad.AdLoaderListener;
import ru.x5.media.ad.AdModel;
import ru.x5.media.domain.ad.AdLoaderInternal;
import ru.x5.media.internal.Logger;

public final class AdLoadedNotifier extends j_2
    implements f_2 {
    // 0: only notifies the listener, 1: also logs the successful load
    public final int mode;
    public final AdModel ad;
    public final AdLoaderInternal loader;

    /**
     * The parameter order selects the mode: (ad, loader) sets mode 1 and logs, while (loader, ad)
     * sets mode 0.
     */
    public AdLoadedNotifier(AdModel ad, AdLoaderInternal loader, c_2 continuation) {
        super(2, continuation);
        this.mode = 1;
        this.ad = ad;
        this.loader = loader;
    }

    public AdLoadedNotifier(AdLoaderInternal loader, AdModel ad, c_2 continuation) {
        super(2, continuation);
        this.mode = 0;
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        // A copy must keep the same mode, so each branch calls the constructor whose argument
        // order sets it. Swapping the arguments would switch logging on or off.
        switch (this.mode) {
            case 0:
                return new AdLoadedNotifier(this.loader, this.ad, continuation);
            default:
                return new AdLoadedNotifier(this.ad, this.loader, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdLoadedNotifier) create((c0_2) obj, (c_2) obj2)).invokeSuspend(e0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b4_2.N(obj);
        if (this.mode != 0) {
            Logger logger = Logger.INSTANCE;
            logger.d("AdLoaderInternal", "Одиночная реклама успешно загружена: adId=" + this.ad.getAdId());
        }
        // The listener is read once, so the null check and the call see the same reference.
        AdLoaderListener adLoaderListener = this.loader.listener;
        if (adLoaderListener != null) {
            adLoaderListener.onAdLoaded(this.ad);
            return e0_2.a;
        }
        // With no listener set, nothing is notified and null is returned instead of e0_2.a.
        return null;
    }

}
