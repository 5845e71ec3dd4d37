/*
 * Composes a preview of FeedbackLocalsFour.localValue inside two nested Compose restart groups.
 * The outer group decides whether to enter at all, and the inner one decides whether to draw. Each
 * may register its own restart lambda: FeedbackPreviews(0, 1) for the inner group, and a
 * RecomposeLambda with this and changed for the outer one.
 */
package feedback;

import app.ads.coroutines.RecomposeLambda;
import app.network2.PreviewBlocks;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class SpacerContent extends FieldState {

    public SpacerContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(507927622);
        // Only bit 0 of changed is tested. The preview runs only when impl.getSkipping() is false, and
        // otherwise impl.skipToGroupEnd() runs.
        if ((changed & 1) != 0 || !impl.getSkipping()) {
            impl.startRestartGroup(2048673146);
            if (!impl.getSkipping()) {
                PreviewBlocks.preview(FeedbackLocalsFour.localValue, impl, 6);
            } else {
                impl.skipToGroupEnd();
            }
            // Closing the inner group here, before the outer endRestartGroup, keeps the composer's
            // group stack balanced.
            ScopeUpdateScope recomposeScope = impl.endRestartGroup();
            if (recomposeScope != null) {
                recomposeScope.updateScope(new FeedbackPreviews(0, 1));
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = impl.endRestartGroup();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.updateScope(new RecomposeLambda(this, changed, 20));
    }
}
