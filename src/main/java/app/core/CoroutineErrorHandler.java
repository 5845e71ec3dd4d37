/*
 * An exception handler element. It first reports a coroutine failure through ContextUtils, using
 * an action built from the owning scope and parent context. It then forwards the failure to the
 * parent context's own exception handler, and rethrows the exception when the parent has none.
 */
package app.core;

import app.collections.ContextUtils;
import app.coroutines.AbstractElement;
import app.coroutines.CoroutineContext;
import app.exceptions.ExceptionHandler;
import app.exceptions.ExceptionHandlerKey;
import app.onboarding.ActionLambda;
import app.scopes.Scope;

public final class CoroutineErrorHandler extends AbstractElement implements ExceptionHandler {
    public final Scope scope;
    public final ParentContext parentHandler;

    public CoroutineErrorHandler(Scope owner, ParentContext handler) {
        super(ExceptionHandlerKey.key);
        this.scope = owner;
        this.parentHandler = handler;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) throws Throwable {
        ParentContext parent = this.parentHandler;
        // Runs before the parent lookup, so the report happens even when the exception is rethrown
        // below.
        ContextUtils.handleCoroutineException(exception, new ActionLambda(6, scope, parent));
        ExceptionHandlerKey key = ExceptionHandlerKey.key;
        // Looked up by the shared handler key; null means the parent context carries no handler.
        ExceptionHandler handler = (ExceptionHandler) parent.context.get(key);
        if (handler == null) {
            throw exception;
        } else {
            handler.handleException(context, exception);
        }
    }
}
