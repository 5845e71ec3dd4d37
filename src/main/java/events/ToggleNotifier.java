package events;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;


import app.video.VideoAnalyticsTracker;


public final class ToggleNotifier extends ChangeNotifier {
    public boolean enabled;

    @Override // events.ChangeNotifier
    public final void dispatch() {
        // The flag flips before any listener runs, so each one gets the new value and enabled
        // already matches it.
        boolean z = !this.enabled;
        this.enabled = z;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            // Each listener is the Function1 its owner added (VideoAnalyticsTracker adds its
            // fullscreen lambda) and is called with the new flag.
            ((Function1) it.next()).invoke(Boolean.valueOf(z));
        }
    }
}
