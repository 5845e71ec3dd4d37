/*
 * Pairs two untyped values with a $case to make a one-argument function; the case decides how
 * first, second and the argument are cast before ErrorReporter.wrap or BannerLocation.build is
 * called.
 */
package app.nav;

import gb.f_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.compose.runtime.c1_2;
import app.compose.runtime.d1_2;

public final class PairedFunction implements Function1 {
    public final int $case;
    public final Object first;
    public final Object second;

    /**
     * Types are not checked here: for case 0, first must be a d1_2 and second an ErrorReporter,
     * otherwise a Function0 and an AnimationState, and a wrong pairing fails with
     * ClassCastException only on invoke.
     */
    public PairedFunction(int i, Object obj, Object obj2) {
        this.$case = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$case;
        switch (i) {
            case 0:
                return ErrorReporter.wrap((d1_2) this.first, (ErrorReporter) this.second, (c1_2) obj);
            default:
                return BannerLocation.build((Function0) this.first, (AnimationState) this.second, (f_2) obj);
        }
    }
}
