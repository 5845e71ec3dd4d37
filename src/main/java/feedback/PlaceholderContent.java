/*
 * Composes a preview of PlaceholderSingletons.content inside two nested Compose restart groups.
 * The outer group decides whether to enter at all, and the inner one decides whether to draw. Each
 * group may register its own restart lambda: FeedbackPreviews(0, 0) for the inner group, and a
 * RecomposeLambda with this and changed for the outer one.
 */
package feedback;

import app.ads.coroutines.RecomposeLambda;
import app.network2.PreviewBlocks;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class PlaceholderContent extends FieldState {

    public PlaceholderContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1984643916);
        // Only bit 0 of changed is tested here, unlike the 0xb mask of sibling fields. Inside, the
        // preview runs only when impl.getSkipping() is false.
        if ((changed & 1) != 0 || !impl.getSkipping()) {
            // The inner group must be closed by the endRestartGroup below before the outer one
            // ends, or the composer's group nesting breaks.
            impl.startRestartGroup(272277730);
            if (!impl.getSkipping()) {
                PreviewBlocks.preview(PlaceholderSingletons.content, impl, 6);
            } else {
                impl.skipToGroupEnd();
            }
            ScopeUpdateScope recomposeScope = impl.endRestartGroup();
            if (recomposeScope != null) {
                recomposeScope.updateScope(new FeedbackPreviews(0, 0));
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = impl.endRestartGroup();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.updateScope(new RecomposeLambda(this, changed, 19));
    }
}
