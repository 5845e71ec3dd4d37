/*
 * Holds two composable lambdas, built once in the static initializer, and two render paths: one
 * draws a themed button surface and the other draws a panel. Each render method turns the changed
 * bitmask into two flags and asks the composer whether to render. If the composer declines, the
 * method skips the group instead. Both paths return Unit.INSTANCE. Only the panel path uses a
 * shared lambda, and that lambda is already assigned by the time any static method runs, because
 * class initialization comes first.
 */
package ad.banner;

import app.compose.ui.ButtonSurface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import main.ui.IndexedFunction2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.coroutines7.Unit;

import app.ui.core.MaterialTheme;

import ui2.PanelRenderer;

public final class AdComposables {

    public static final AdComposables INSTANCE = new AdComposables();
    /**
     * Built in the static initializer from IndexedFunction2 index 16 and passed to PanelRenderer
     * by renderAdContent.
     */
    private static Function2 panelContentLambda;
    /**
     * Exposed only through getPlaceholderContentLambda; neither render method in this class uses
     * it.
     */
    private static Function2 placeholderContentLambda;

    static {
        IndexedFunction2 panelContent = new IndexedFunction2(16);
        panelContentLambda = new ComposableLambdaImpl(1012230439, false, panelContent);
        IndexedFunction2 placeholderContent = new IndexedFunction2(17);
        placeholderContentLambda = new ComposableLambdaImpl(-1617086305, false, placeholderContent);
    }

    public final Function2 getPlaceholderContentLambda() {
        return placeholderContentLambda;
    }

    public static Unit showAdPlaceholder(Composer composer, int changed) {
        return renderAdPlaceholder(composer, changed);
    }

    public static Unit showAdContent(Composer composer, int changed) {
        return renderAdContent(composer, changed);
    }

    private static final Unit renderAdPlaceholder(Composer composer, int changed) {

        final boolean changedFlag;
        // Only the value 2 in the low two bits clears the flag: changed = 2 gives false, while 0,
        // 1 or 3 give true.
        if ((changed & 3) != 2) {
            changedFlag = true;
        } else {
            changedFlag = false;
        }

        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl)composer;
        // When shouldRender returns false, nothing is drawn and skipGroup is called instead.
        if (composerImpl.shouldRender(forceFlag, changedFlag)) {
            ButtonSurface.draw(MaterialTheme.DEFAULT, 0L, null, 0.0F, null, null, composerImpl, 6, 62);
        } else {
            composerImpl.skipGroup();
        }

        return Unit.INSTANCE;
    }

    private static final Unit renderAdContent(Composer composer, int changed) {

        final boolean changedFlag;
        if ((changed & 3) != 2) {
            changedFlag = true;
        } else {
            changedFlag = false;
        }

        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl)composer;
        if (composerImpl.shouldRender(forceFlag, changedFlag)) {
            PanelRenderer.render(false, null, null, null, null, panelContentLambda, composerImpl, 196608, 31);
        } else {
            composerImpl.skipGroup();
        }

        return Unit.INSTANCE;
    }
}
