/*
 * An AtomicReference holding a value that dispose consumes, with behaviour picked by kind. Kind 0
 * holds a Runnable and runs it once. Kind 1 holds an lq.a_2 and invokes it once, catching any
 * failure. Every other kind, including the no-argument constructor's kind 2, hands off to
 * DisposableHelper.dispose.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.DisposableHelper;

import app.util3.l;

public final class RunnableDisposable extends AtomicReference implements Disposable {
    public final int kind;

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                Object obj = get();
                if (obj != null) {
                    // getAndSet(null) lets only one of several racing callers get the Runnable, so
                    // it runs at most once; the earlier get() just skips the write when already
                    // cleared.
                    Object andSet = getAndSet(null);
                    if (andSet != null) {
                        ((Runnable) andSet).run();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (get() != null) {
                    lq.a_2 consumerHolder = (lq.a_2) getAndSet(null);
                    if (consumerHolder != null) {
                        try {
                            consumerHolder.a.b(null);
                            return;
                        } catch (Throwable th) {
                            // A failure is caught and passed to these handlers instead of escaping
                            // from dispose.
                            l.M(th);
                            op.a_2.U(th);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                DisposableHelper.dispose(this);
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // These are two separate reads, so if another thread disposes in between, the flag
                // and the printed value can disagree.
                Object obj2 = get();
                Object obj = get();
                StringBuilder sb = new StringBuilder("RunnableDisposable(disposed=");
                sb.append(obj2 == null);
                sb.append(", ");
                sb.append(obj);
                sb.append(")");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public RunnableDisposable(int i, Object obj) {
        super(obj);
        this.kind = i;
    }

    public RunnableDisposable() {
        super(null);
        this.kind = 2;
    }
}
