/*
 * Composition-exit exception: exitedScope 1 picks the coroutine-scope message, and any other value
 * picks the rememberCoroutineScope message.
 */
package app.core;

import app.errors.ComposeException;

public final class CompositionLeftException extends ComposeException {
    public CompositionLeftException(int exitedScope) {
        super(exitedScope == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition", 1);
    }
}
