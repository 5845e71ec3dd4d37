/*
 * Exposes a singleton and a static composable lambda, plus a composable body that emits nothing
 * and only decides whether to skip its group.
 */
package app.comments3;

import app.analytics.di.FactoryDefinition;
import kotlin.jvm.functions.Function2;

public final class Preview {
    public static final Preview instance = new Preview();
    private static Function2 lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(2100326199, false, new FactoryDefinition(29));

    public static kotlin.Unit content(androidx.compose.runtime.Composer composer, int changed) {
        return content2(composer, changed);
    }

    public final Function2 getLambda() {
        return lambda;
    }

    private static final kotlin.Unit content2(androidx.compose.runtime.Composer composer, int changed) {
        // Example: changed 2 gives (2 & 3) == 2, so shouldRun is false and the group is skipped if
        // the composer is skipping. Changed 1 or 3 keeps shouldRun true, and nothing is skipped.
        boolean shouldRun = (changed & 3) != 2;
        int flags = changed & 1;
        androidx.compose.runtime.ComposerImpl realComposer = (androidx.compose.runtime.ComposerImpl) composer;
        // nothing to emit; skip the group when the composer does not execute it
        if (!(shouldRun || !realComposer.getSkipping())) {
            realComposer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
