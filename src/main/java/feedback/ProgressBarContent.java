/*
 * Draws a progress bar through ProgressBars.progressBar inside a Compose restart group, giving it
 * the animation lambda this instance keeps. After the group ends, a RecomposeLambda holding this
 * and changed is registered whenever the runtime returns a scope, which lets it call content
 * again.
 */
package feedback;

import app.ads.coroutines.RecomposeLambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import layout.SwitchLambda;
import progress.ProgressBars;

public final class ProgressBarContent extends FieldState {

    /**
     * Kept for the life of the object, so recompositions pass the same lambda.
     */
    public final SwitchLambda animation = new SwitchLambda(18, this);

    public ProgressBarContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(410725132);
        // progressBar runs unless changed & 0xb equals 2 and impl.getSkipping() is true. Changed 6 masks to
        // 2 and can skip.
        if ((changed & 0xb) != 0x2 || !impl.getSkipping()) {
            ProgressBars.progressBar(animation, impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = impl.endRestartGroup();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.updateScope(new RecomposeLambda(this, changed, 12));
    }
}
