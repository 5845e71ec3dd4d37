/*
 * call() runs one of several jobs, picked by the kind code and acting on the untyped target. Kind
 * 0 maintains a DiskCache under its lock, kind 1 wraps a PagedResponse payload in an m4_2, kind 2
 * runs state checks on a MeasurementClient's push analytics, and any other kind works on a
 * FirebaseAnalytics instance. Each branch casts target without checking, so its runtime type must
 * match the kind.
 */
package app.analytics;

import bridge.EndlessFeedAnalytics;
import bridge.PagedResponse;
import bridge.PushAnalytics;
import bridge.MeasurementClient;
import bridge.StateChecks;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class AnalyticsCallable implements Callable {
    public final int kind;
    public final Object target;

    public AnalyticsCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 2 with the client as target, so call() takes the MeasurementClient branch.
     */
    public AnalyticsCallable(MeasurementClient client, EndlessFeedAnalytics analytics, String name) {
        this.kind = 2;
        this.target = client;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                DiskCache cache;
                cache = (DiskCache) target;
                // Locking the cache keeps trimming and rebuilding from interleaving with other
                // code synchronized on the same DiskCache; when its writer is null nothing is
                // done.
                synchronized (cache) {
                    DiskCache current = (DiskCache) target;
                    if (current.writer != null) {
                        current.trim();
                        if (((DiskCache) target).needsRebuild()) {
                            ((DiskCache) target).rebuild();
                            ((DiskCache) target).operationCount = 0;
                        }
                    }
                }
                return null;
            }
            case 1: {
                PagedResponse response = (PagedResponse) target;
                return new m4_2(response.payload);
            }
            // Starts the service if needed, then checks that push analytics is initialized and
            // calls verifyWorkerThread; even when those pass it throws IllegalStateException, so
            // this kind never returns a value.
            case 2: {
                MeasurementClient client = (MeasurementClient) target;
                client.service.ensureStarted();
                PushAnalytics pushAnalytics = client.service.pushAnalytics;
                StateChecks.checkInitialized(pushAnalytics);
                pushAnalytics.verifyWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Reached by every kind outside 0 to 2; getClass() throws NullPointerException early
            // if the inner analytics field is null, before an f1_2 wrapping a new i0_2 is passed
            // to c and the value of b(120000L) is returned.
            default: {
                m1_2 analytics = ((FirebaseAnalytics) target).a;
                analytics.getClass();
                i0_2 result = new i0_2();
                analytics.c(new f1_2(analytics, result));
                return result.b(120000L);
            }
        }
    }
}
