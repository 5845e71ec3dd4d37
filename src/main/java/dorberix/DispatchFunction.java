/*
 * Function1 that takes an AdditionToShoppingListState and returns the matching transformed state
 * from AdditionToShoppingListStore.
 */
package dorberix;

import kotlin.jvm.functions.Function1;

// Applies one of several state updates, chosen by the selector.
public final class DispatchFunction implements Function1 {
    /**
     * Fixed at construction, so each instance always applies the same update.
     */
    public final int selector;

    public DispatchFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object argument) {
        int index = selector;
        // The cast throws ClassCastException if the argument is not an
        // AdditionToShoppingListState.
        AdditionToShoppingListState additionToShoppingListState = (AdditionToShoppingListState) argument;
        switch (index) {
            case 0:
                return AdditionToShoppingListStore.DorbeRixClickedCoroutine.loadingState(additionToShoppingListState);
            case 1:
                return AdditionToShoppingListStore.DorbeRixClickedCoroutine.finishedState(additionToShoppingListState);
            // Any selector other than 0 or 1, such as 2 or -1, falls through to resetState.
            default:
                return AdditionToShoppingListStore.resetState(additionToShoppingListState);
        }
    }
}
