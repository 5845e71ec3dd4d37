/*
 * An s0_2 whose a() undoes one registration, chosen by kind. Kind 0 removes the Runnable in second
 * from the handler of the HandlerHolder in first. Any other kind removes the listener in second
 * from the h5.s0_2 stored under the key in first, then drops and stops that watcher once its
 * listener set is empty.
 */
package coroutines;

import app.ads.coroutines.n_2;

import eq.s0_2;

import java.util.LinkedHashMap;

public final class DisposeAction implements s0_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DisposeAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                ((HandlerHolder) this.first).handler.removeCallbacks((Runnable) this.second);
                return;
            default:
                String str = (String) this.first;
                n_2 listener = (n_2) this.second;
                // Unregister the listener; stop the observer for this path once it has none left.
                synchronized (h5.s0_2.b) {
                    LinkedHashMap linkedHashMap = h5.s0_2.c;
                    h5.s0_2 watcher = (h5.s0_2) linkedHashMap.get(str);
                    // A missing entry, for example after an earlier call emptied and removed it,
                    // is ignored, so calling a() twice does not throw.
                    if (watcher != null) {
                        watcher.a.remove(listener);
                        if (watcher.a.isEmpty()) {
                            linkedHashMap.remove(str);
                            watcher.stopWatching();
                        }
                    }
                }
                return;
        }
    }
}
