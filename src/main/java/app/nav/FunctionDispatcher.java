/*
 * Adapts a Function0 into a one-argument function that passes it and the argument to
 * BannerLocation.measure when $case is 0, or to BannerLocation.layout for any other value.
 */
package app.nav;

import gb.d_2;
import gb.e_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunctionDispatcher implements Function1 {
    public final int $case;
    public final Function0 source;

    public FunctionDispatcher(Function0 clickCallback, int i) {
        this.$case = i;
        this.source = clickCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$case;
        switch (i) {
            case 0:
                // The argument must be an e_2 here and a d_2 in the default branch, or the cast
                // throws ClassCastException at call time.
                return BannerLocation.measure(this.source, (e_2) obj);
            default:
                return BannerLocation.layout(this.source, (d_2) obj);
        }
    }
}
