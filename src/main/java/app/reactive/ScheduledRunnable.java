/*
 * Runs one action for Scheduler.schedule on its own worker and disposes that worker afterwards,
 * whether the action returns or throws. A thrown error goes to op.a_2.U and is rethrown. The
 * runner field records the executing thread so that a() can tell disposal from inside the action
 * apart from disposal by another thread.
 */
package app.reactive;

import disposables.b_2;

import qo.l;

public final class ScheduledRunnable implements b_2, Runnable {
    public final Runnable action;
    public Thread runner;
    public final Worker2 worker;

    // Disposing from the running thread only shuts the worker's executor down.
    @Override
    public final void a() {
        if (this.runner == Thread.currentThread()) {
            Worker2 worker = this.worker;
            if (worker instanceof l) {
                l executorHolder = (l) worker;
                // The c flag makes the executor shutdown happen at most once.
                if (executorHolder.c) {
                    return;
                }
                executorHolder.c = true;
                executorHolder.b.shutdown();
                return;
            }
        }
        this.worker.a();
    }


    @Override
    public void run() {
        // Set before the action starts so that a() called from inside the action sees the running
        // thread.
        this.runner = Thread.currentThread();
        try {
            this.action.run();
        } catch (Throwable error) {
            try {
                op.a_2.U(error);
                throw error;
            } finally {
                a();
                this.runner = null;
            }
        }
        a();
        // Cleared so that later a() calls take the full worker dispose path.
        this.runner = null;
    }

    public ScheduledRunnable(Runnable runnable, Worker2 worker) {
        this.action = runnable;
        this.worker = worker;
    }
}
