/*
 * Function1 that holds three settings and applies them to a state through
 * ProductCheckedChangedCoroutine.updatedState.
 */
package dorberix;

import kotlin.jvm.functions.Function1;

public final class SessionLambda implements Function1 {
    public final boolean enabled;
    public final int limit;
    public final String label;

    /**
     * Takes limit, label, enabled in that order, while updatedState expects enabled, limit, label,
     * then the state.
     */
    public SessionLambda(int limit, String label, boolean enabled) {
        this.enabled = enabled;
        this.limit = limit;
        this.label = label;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument must be an AdditionToShoppingListState, or the cast throws.
        return AdditionToShoppingListStore.ProductCheckedChangedCoroutine.updatedState(enabled, limit, label, (AdditionToShoppingListState) argument);
    }
}
