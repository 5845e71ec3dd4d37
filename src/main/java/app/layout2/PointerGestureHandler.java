/*
 * Pointer input handler that runs drag handling inside a scoped coroutine. Each invocation builds
 * a DragHandler over the captured coroutine scope, state and gesture config, plus a kind-0
 * StateLambda that forwards each Point to whatever Function1 valueState holds at that moment. Both
 * go into a ScopedCoroutine that runs with the caller's continuation. If the coroutine suspends,
 * the suspension marker is returned so the caller resumes later; otherwise the result is Unit.
 */
package app.layout2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines7.Unit;
import continuation.Continuation;
import androidx.compose.runtime.MutableState;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import gestures.GestureConfig;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import pixels.PixelConfig;
import pixels.PixelDefaults;
import pixels.PointerScopeWrapper;
import pointer.PointerInputScope;
import scoped.ScopedCoroutine;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final GestureConfig config;
    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState valueState;

    public PointerGestureHandler(CoroutineScope scope, MutableState state, GestureConfig config, MutableState valueState) {
        this.scope = scope;
        this.state = state;
        this.config = config;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        final DragHandler dragHandler = new DragHandler(this.scope, this.state, this.config, null);
        // valueState is read on each point rather than once here, so a callback placed in the
        // state later is still the one reached.
        final StateLambda stateLambda = new StateLambda(this.valueState, 0);
        final PixelConfig defaultConfig = PixelDefaults.defaultConfig;
        final PointerScopeWrapper scopeWrapper = new PointerScopeWrapper(pointerInputScope);
        Object result = CoroutineBuilders.runScoped(new ScopedCoroutine(pointerInputScope, dragHandler, stateLambda, scopeWrapper, null, 1), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
