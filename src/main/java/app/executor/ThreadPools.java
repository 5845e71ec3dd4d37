/*
 * Lazily creates one shared ThreadPools through double-checked locking on the class, and the
 * volatile field lets the unsynchronized first read see a fully built object. Each instance owns
 * its own MainThreadExecutor.
 */
package app.executor;

import callbacks.TextBlockSerializer;
import app.ui.support.ComposeSupport;

public final class ThreadPools extends ComposeSupport {
    public static volatile ThreadPools instance;
    public static final TextBlockSerializer sharedSerializer;
    public final MainThreadExecutor executorState = new MainThreadExecutor();

    static {
        sharedSerializer = new TextBlockSerializer(3);
    }

    public static ThreadPools getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ThreadPools.class) {
            if (instance == null) {
                instance = new ThreadPools();
            }
        }
        return instance;
    }
}
