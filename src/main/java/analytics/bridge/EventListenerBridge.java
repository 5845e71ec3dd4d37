/*
 * Implements i2_2 by passing each event's timestamp, bundle, origin and name straight to
 * listener.C. A RemoteException from the listener is caught and written through the measurement's
 * logger instead of propagating. When service.a is null, the exception is dropped without logging.
 */
package analytics.bridge;

import analytics.bridge.i2_2;
import analytics.bridge.q1_2;
import analytics.bridge.u0_2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerBridge implements i2_2 {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.s0_2 listener;

    public EventListenerBridge(AppMeasurementDynamiteService service,
            com.google.android.gms.internal.measurement.s0_2 listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void a(long timestamp, Bundle bundle, String origin, String name) {
        try {
            this.listener.C(timestamp, bundle, origin, name);
        } catch (RemoteException e) {
            q1_2 measurement = service.a;
            if (measurement != null) {
                u0_2 logger = measurement.g;
                q1_2.l(logger);
                // The exception object is handed to the logger with a fixed message.
                logger.j.c(e, "Event listener threw exception");
            }
        }
    }
}
