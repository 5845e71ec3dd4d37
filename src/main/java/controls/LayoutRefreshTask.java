/*
 * A Runnable whose action is picked by kind. Kinds 0 and 2 only read a static field, kind 1 calls
 * q0_2.e(), kind 3 does nothing, and any other kind walks the shared list in v_2.O0 under its lock
 * and calls v_2.m on each entry's root.
 */
package controls;

import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import io.appmetrica.analytics.impl.q0_2;

import one.video.controls.view.ErrorView;

import w.d0_2;

import ui.inspection.j0_2;
import ui.inspection.v_2;

public final class LayoutRefreshTask implements Runnable {
    public final int kind;

    public LayoutRefreshTask(int i) {
        this.kind = i;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = ErrorView.u;
                return;
            case 1:
                q0_2.e();
                return;
            case 2:
                int i2 = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 3:
                return;
            default:
                // Refresh the layout of every registered view; before API 30 only where the layout-bounds flag changed.
                d0_2 viewRegistry = v_2.O0;
                // The list stays locked for the whole loop, so its array and count stay consistent
                // while iterating, provided writers lock the same object.
                synchronized (viewRegistry) {
                    // Below API 30 an entry is refreshed only when its flag changed: false before
                    // and true from j0_2.o() calls v_2.m, while false and false skips it.
                    if (Build.VERSION.SDK_INT < 30) {
                        Object[] objArr = viewRegistry.a;
                        int i3 = viewRegistry.b;
                        for (int i4 = 0; i4 < i3; i4++) {
                            v_2 view = (v_2) objArr[i4];
                            // The old value is read before the setter so the comparison below can
                            // see a change.
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class cls = v_2.L0;
                            view.setShowLayoutBounds(j0_2.o());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                v_2.m(view.getRoot());
                            }
                        }
                    } else {
                        // From API 30 on, every entry's root is refreshed with no flag check.
                        Object[] objArr2 = viewRegistry.a;
                        int i5 = viewRegistry.b;
                        for (int i6 = 0; i6 < i5; i6++) {
                            v_2.m(((v_2) objArr2[i6]).getRoot());
                        }
                    }
                }
                return;
        }
    }
}
