/*
 * Adapts a three-argument lazy-list item callback to one of two MaterialStateViewKt functions
 * chosen by selector. Selector 0 calls coverEmptyOrLoader, and any other value calls
 * loadingOrEmptyState. Each receives the stored flag, the item scope, the Composer and the unboxed
 * int.
 */
package app.compose.lambdas;

public final class BooleanFunction3Dispatch implements kotlin.jvm.functions.Function3 {
    public final boolean flag;
    public final int selector;

    public BooleanFunction3Dispatch(boolean flag, int selector) {
        this.selector = selector;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p, Object p1, Object p2) {
        androidx.compose.foundation.lazy.LazyItemScope it = (androidx.compose.foundation.lazy.LazyItemScope) p;
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        int i = (Integer) p2;
        switch (this.selector) {
            case 0:
                return MaterialStateViewKt.coverEmptyOrLoader(this.flag, it, c, i);
            default:
                return MaterialStateViewKt.loadingOrEmptyState(this.flag, it, c, i);
        }
    }
}
