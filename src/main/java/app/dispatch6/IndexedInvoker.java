/*
 * Wraps five static functions on ProfilePrivateState as one Kotlin one-argument function, picking
 * one by the kind given at construction. invoke casts its argument to ProfilePrivateState and
 * returns the chosen function's result.
 */
package app.dispatch6;

import kotlin.jvm.functions.Function1;

public final class IndexedInvoker implements Function1 {

    public final int kind;

    public IndexedInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind outside 0 to 3, negatives included, falls through to resetState. An argument of
        // another type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return LoadDataFetchCoroutine.withLoadingState((ProfilePrivateState) obj);
            case 1:
                return LoadMaterialsCoroutine.withMaterialsLoading((ProfilePrivateState) obj);
            case 2:
                return LoadMaterialsCoroutine.withMaterialsFailure((ProfilePrivateState) obj);
            case 3:
                return ProfilePrivateStore.clearTooltipState((ProfilePrivateState) obj);
            default:
                return ShareProfileEffectHandler.resetState((ProfilePrivateState) obj);
        }
    }
}
