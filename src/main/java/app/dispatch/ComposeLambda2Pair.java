/*
 * Stands in for two three-argument Compose lambdas that share a single captured payload; case 0
 * passes it as a String label with a scope, and any other index passes it as an m0.b_2 with a List
 * to a tab row.
 */
package app.dispatch;

import java.util.List;

/**
 * Three-argument composable lambda holding a single captured value.
 */
public final class ComposeLambda2Pair implements kotlin.jvm.functions.Function3 {
    public final int caseIndex;
    /**
     * Type depends on caseIndex: a String for case 0 and an m0.b_2 for any other value.
     */
    public final Object payload;

    public ComposeLambda2Pair(int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (caseIndex) {
            case 0:
                return DestinationContent.labelContent((String) payload, (h0.d0_2) p1, (androidx.compose.runtime.Composer) p2, (Integer) p3);
            // Runs for every index except 0, so the payload must then be an m0.b_2 and p1 a List.
            default:
                return ScreenComposables.tabRow((m0.b_2) payload, (List) p1, (androidx.compose.runtime.Composer) p2, (Integer) p3);
        }
    }
}
