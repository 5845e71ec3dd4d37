/*
 * Creates threads named by the stored name: kind 0 leaves creation to ib3.a, kind 1 builds a
 * thread at Thread.MAX_PRIORITY, and any other kind builds a plain thread that inherits the
 * creating thread's priority.
 */
package app.callbacks2;

import java.util.concurrent.ThreadFactory;

import yads.ib3;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String name;

    public NamedThreadFactory(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                return ib3.a(name, runnable);
            case 1:
                Thread thread = new Thread(runnable, name);
                thread.setPriority(10);
                return thread;
            default:
                return new Thread(runnable, name);
        }
    }
}
