/*
 * Holds a four-thread fixed pool whose threads come from NamedThreadFactory's no-argument form,
 * plus a lock object and a volatile Handler slot that the constructor leaves null.
 */
package app.executor;

import android.os.Handler;

import app.ui.support.ComposeSupport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor extends ComposeSupport {
    public final ExecutorService executor;
    public final Object lock;
    public volatile Handler pendingOperations;

    public MainThreadExecutor() {
        this.lock = new Object();
        this.executor = Executors.newFixedThreadPool(4, new NamedThreadFactory());
    }
}
