/*
 * Forwards each emitted visibility flag to AutoRefreshManager.updateVisibility for the placement
 * id given at construction, returning Unit once the update completes and passing suspension
 * through.
 */
package app.visibility;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import ru.x5.media.domain.refresh.AutoRefreshManager;

import kotlin.Unit;

/**
 * Collects visibility flags and forwards them to AutoRefreshManager.
 */
public final class VisibilityCollector implements FlowCollector {

    public VisibilityCollector(String placementId, int kind) {
        super();
        this.kind = kind;
        this.placementId = placementId;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        // Both branches run the same code, so every value of kind behaves alike.
        switch (this.kind) {
            case 0:
                {
                    // Unboxing assumes a Boolean: another type throws ClassCastException and null
                    // throws NullPointerException.
                    boolean visible = (Boolean) value;
                    Object result = AutoRefreshManager.INSTANCE.updateVisibility(this.placementId, visible, $completion);
                    // A non-suspended result is replaced by Unit, so the manager's actual return
                    // value is dropped.
                    return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
                }
            default:
                {
                    boolean visible = (Boolean) value;
                    Object result = AutoRefreshManager.INSTANCE.updateVisibility(this.placementId, visible, $completion);
                    return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
                }
        }
    }

    public final int kind;

    public final String placementId;
}
