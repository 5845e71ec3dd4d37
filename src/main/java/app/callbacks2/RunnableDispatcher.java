/*
 * Runs one of three static wz1 methods on the stored target when executed: kind 0 selects a, kind
 * 1 selects b, and any other kind selects c.
 */
package app.callbacks2;

import yads.wz1;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final wz1 target;

    public RunnableDispatcher(wz1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                wz1.a(target);
                return;
            case 1:
                wz1.b(target);
                return;
            default:
                wz1.c(target);
                return;
        }
    }
}
