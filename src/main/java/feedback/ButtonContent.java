/*
 * Draws a field through AppUtils.ResultDialog inside a Compose restart group, handing it the
 * animation lambda this instance owns. After the group ends, a RecomposeLambda carrying this and
 * changed is registered so the runtime can call content again.
 */
package feedback;

import app.ads.coroutines.RecomposeLambda;
import app.util3.AppUtils;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import layout.SwitchLambda;

public final class ButtonContent extends FieldState {

    /**
     * Created once with this instance, so each composition passes the same object.
     */
    public final SwitchLambda animation = new SwitchLambda(25, this);

    public ButtonContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(2123197158);
        // ResultDialog runs unless changed & 0xb is exactly 2 and impl.getSkipping() is true. Changed 3
        // gives 3, so it runs.
        if ((changed & 0xb) != 0x2 || !impl.getSkipping()) {
            AppUtils.ResultDialog(animation, impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = impl.endRestartGroup();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.updateScope(new RecomposeLambda(this, changed, 18));
    }
}
