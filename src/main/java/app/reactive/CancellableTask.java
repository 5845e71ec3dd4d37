/*
 * Wraps a periodic task from Scheduler.schedulePeriodicallyDirect. Disposing it sets a volatile
 * flag that makes later runs return at once, and also disposes the worker.
 */
package app.reactive;

import disposables.b_2;

import no.j_2;

public final class CancellableTask implements b_2, Runnable {
    public volatile boolean cancelled;
    public final j_2 task;
    public final Worker2 worker;

    @Override
    public final void a() {
        this.cancelled = true;
        this.worker.a();
    }

    @Override
    public void run() {
        if (this.cancelled) {
            return;
        }
        try {
            this.task.run();
        } catch (Throwable error) {
            // A throwing task cancels itself, passes the error to op.a_2.U, then rethrows it.
            a();
            op.a_2.U(error);
            throw error;
        }
    }

    public CancellableTask(j_2 task, Worker2 worker) {
        this.task = task;
        this.worker = worker;
    }
}
