package feedback;

import app.ads.coroutines.RecomposeLambda;
import com.google.android.gms.internal.measurement.b4_2;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;
import layout.SwitchLambda;

public final class TextFieldContent extends FieldState {

    public final SwitchLambda animation = new SwitchLambda(16, this);

    public TextFieldContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(p_2 composer, int changed) {
        u_2 impl = (u_2) composer;
        impl.g0(824246278);
        // Draws through b4_2.g unless (changed & 0xb) == 2 and impl.E() is true. For example,
        // changed 10 gives 10 & 0xb = 10, so it draws.
        if ((changed & 0xb) != 0x2 || !impl.E()) {
            b4_2.g(animation, impl, 0);
        } else {
            impl.X();
        }
        a2_2 recomposeScope = impl.u();
        if (recomposeScope != null) {
            recomposeScope.d = new RecomposeLambda(this, changed, 11);
        }
    }
}
