package ad.loader.coroutines;

import com.google.android.gms.internal.measurement.b4_2;

import bp.c_2;
import app.coroutines3.a_2;
import app.coroutine.j_2;
import eq.c0_2;
import mp.f_2;
import app.coroutines7.e0_2;

import ru.x5.media.ad.AdLoaderListener;
import ru.x5.media.ad.SdkError;
import ru.x5.media.domain.ad.AdLoaderInternal;

public final class AdLoadFailedNotifier extends j_2
    implements f_2 {
    public final AdLoaderInternal loader;

    public AdLoadFailedNotifier(AdLoaderInternal loader, c_2 continuation) {
        super(2, continuation);
        this.loader = loader;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new AdLoadFailedNotifier(this.loader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdLoadFailedNotifier) create((c0_2) obj, (c_2) obj2)).invokeSuspend(e0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b4_2.N(obj);
        // The listener is read once, so the null check and the call use the same reference even if
        // the field changes.
        AdLoaderListener adLoaderListener = this.loader.listener;
        if (adLoaderListener != null) {
            // The error is always noCreatives, because this notifier is given no error of its own.
            adLoaderListener.onAdFailedToLoad(SdkError.Companion.noCreatives$ad_sdk_1_9_0_release());
            return e0_2.a;
        }
        // With no listener set, nothing is reported and null is returned.
        return null;
    }
}
