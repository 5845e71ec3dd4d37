package app.comments3;

import app.analytics.di.FactoryDefinition;
import functions.BinaryFunction;

public final class Preview {
    public static final Preview instance = new Preview();
    private static BinaryFunction lambda = new r1.d_2(new FactoryDefinition(29), false, 2100326199);

    /**
     * Public entry point that only delegates to the private body.
     */
    public static xo.e0_2 content(j1.p_2 composer, int changed) {
        return content2(composer, changed);
    }

    public final BinaryFunction getLambda() {
        return lambda;
    }

    private static final xo.e0_2 content2(j1.p_2 composer, int changed) {
        // Tests the low two bits of changed. A value of 2 (for example changed = 6, since 6 & 3 =
        // 2) makes shouldRun false; 0, 1 or 3 make it true.
        boolean shouldRun = (changed & 3) != 2;
        int flags = changed & 1;
        j1.u_2 realComposer = (j1.u_2) composer;
        // nothing to emit; skip the group when the composer does not execute it
        if (!realComposer.U(flags, shouldRun)) {
            realComposer.X();
        }
        return xo.e0_2.a;
    }
}
