package feedback;

import app.ads.coroutines.RecomposeLambda;
import app.util3.AppUtils;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;
import layout.SwitchLambda;

public final class ButtonContent extends FieldState {

    public final SwitchLambda animation = new SwitchLambda(25, this);

    public ButtonContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(p_2 composer, int changed) {
        u_2 impl = (u_2) composer;
        impl.g0(2123197158);
        // ResultDialog runs unless changed & 0xb is exactly 2 and impl.E() is true. Changed 3
        // gives 3, so it runs.
        if ((changed & 0xb) != 0x2 || !impl.E()) {
            AppUtils.ResultDialog(animation, impl, 0);
        } else {
            impl.X();
        }
        a2_2 recomposeScope = impl.u();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.d = new RecomposeLambda(this, changed, 18);
    }
}
