package coroutines;

import bp.AbstractCoroutineContextElement;
import bp.CoroutineContext;

import eq.CoroutineExceptionHandler;
import eq.z_2;

/**
 * A context element keyed by z_2.b whose handleException discards every exception passed to it.
 */
public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler;

    public ExceptionHandler() {
        super(z_2.b);
        this._preHandler = this;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }
}
