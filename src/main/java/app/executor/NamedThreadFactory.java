/*
 * Creates threads under one of two naming schemes, chosen by the constructor. The no-argument form
 * stores kind 0 with its own AtomicInteger and names plain threads arch_disk_io_ followed by a
 * running count. The AtomicLong form stores kind 1, builds threads from the default factory around
 * a WrappedRunnable, and appends the caller's shared counter to a fixed prefix.
 */
package app.executor;

import tasks.WrappedRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Typed as Number so one field can hold either counter; the cast in newThread depends on the
     * kind set beside it in the same constructor.
     */
    public final Number counter;
    public final int element;

    public NamedThreadFactory() {
        this.element = 0;
        this.counter = new AtomicInteger(0);
    }

    public NamedThreadFactory(AtomicLong counter) {
        this.element = 1;
        this.counter = counter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.element) {
            case 0:
                Thread thread = new Thread(r);
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.counter).getAndIncrement());
                return thread;
            default:
                Thread thread2 = Executors.defaultThreadFactory().newThread(new WrappedRunnable(r));
                thread2.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) this.counter).getAndIncrement());
                return thread2;
        }
    }
}
