/*
 * Shows a loading indicator by calling KoinResolver.loadingIndicator inside a Compose restart
 * group, with a TaskDispatcher built around this instance. When endRestartGroup hands back a
 * scope, a RecomposeLambda carrying this and changed is registered so the runtime can call content
 * again; a null scope registers nothing.
 */
package feedback;

import app.ads.coroutines.RecomposeLambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import resolver.KoinResolver;
import app.compose.runtime.TaskDispatcher;

public final class LoadingIndicatorView extends FieldState {

    /**
     * Made once per object and reused on each composition.
     */
    public final TaskDispatcher animation = new TaskDispatcher(10, this);

    public LoadingIndicatorView(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1740184283);
        // Draws the indicator unless changed & 0xb equals 2 and impl.getSkipping() holds. Bit 2 is masked
        // out, so changed 2 and 6 both take the else branch.
        if ((changed & 0xb) != 0x2 || !impl.getSkipping()) {
            KoinResolver.loadingIndicator(this.animation, impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = impl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new RecomposeLambda(this, changed, 15));
        }
    }
}
