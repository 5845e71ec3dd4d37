/*
 * Builds one composable lambda from IndexedFunction2 index 15 when the class loads and exposes it
 * through getPlaceholderLambda. renderPlaceholder reads the changed mask the same way as the other
 * composables but draws nothing. When the composer says not to render, it only calls skipGroup.
 * Either way it returns Unit.INSTANCE.
 */
package ad.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import main.ui.IndexedFunction2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.coroutines7.Unit;

public final class PlaceholderComposables {

    public static final PlaceholderComposables INSTANCE = new PlaceholderComposables();
    private static Function2 placeholderLambda;

    static {
        IndexedFunction2 content = new IndexedFunction2(15);
        placeholderLambda = new ComposableLambdaImpl(1139151962, false, content);
    }

    public final Function2 getPlaceholderLambda() {
        return placeholderLambda;
    }

    public static Unit showPlaceholder(Composer composer, int changed) {
        return renderPlaceholder(composer, changed);
    }

    private static final Unit renderPlaceholder(Composer composer, int changed) {

        final boolean changedFlag;
        if ((changed & 3) != 2) {
            changedFlag = true;
        } else {
            changedFlag = false;
        }

        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl)composer;
        // With changed = 2 the changed flag is false and the force flag is 0; whether the group is
        // skipped still depends on shouldRender.
        if (!composerImpl.shouldRender(forceFlag, changedFlag)) {
            composerImpl.skipGroup();
        }

        return Unit.INSTANCE;
    }
}
