/*
 * A coroutine context element keyed by the shared ComposerKey(6). Lookup, removal and combination
 * are handed to ContextUtils, so on its own it acts as a one-element context.
 */
package app.core;

import app.collections.ContextUtils;
import app.coroutines.CoroutineContext;
import app.coroutines.CoroutineElement;
import app.coroutines.CoroutineKey;
import kotlin.jvm.functions.Function2;

public final class ContextElement implements CoroutineElement {
    /**
     * A single static key shared by every instance; getKey always returns it.
     */
    public static final ComposerKey key = new ComposerKey(6);

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A single element folds once: operation receives the accumulator and this element, and
        // its result is returned.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineElement get(CoroutineKey contextKey) {
        return ContextUtils.getElement(this, contextKey);
    }

    @Override
    public final CoroutineKey getKey() {
        return key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineKey contextKey) {
        return ContextUtils.removeKey(this, contextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ContextUtils.combine(this, coroutineContext);
    }
}
