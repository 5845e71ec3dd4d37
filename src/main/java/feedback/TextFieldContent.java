/*
 * Passes the animation lambda this instance owns to b4_2.g inside a Compose restart group, unless
 * the group is skipped. After the group ends, a RecomposeLambda with this and changed is attached
 * when the runtime returns a scope, so content can run again.
 */
package feedback;

import app.ads.coroutines.RecomposeLambda;
import com.google.android.gms.internal.measurement.b4_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import layout.SwitchLambda;

public final class TextFieldContent extends FieldState {

    /**
     * Created once per object, so every composition passes the same lambda to b4_2.g.
     */
    public final SwitchLambda animation = new SwitchLambda(16, this);

    public TextFieldContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(824246278);
        // Draws through b4_2.g unless (changed & 0xb) == 2 and impl.getSkipping() is true. For example,
        // changed 10 gives 10 & 0xb = 10, so it draws.
        if ((changed & 0xb) != 0x2 || !impl.getSkipping()) {
            b4_2.g(animation, impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = impl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new RecomposeLambda(this, changed, 11));
        }
    }
}
